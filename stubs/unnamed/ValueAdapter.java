/*
 * Stands for Jackson's com.fasterxml.jackson.databind.jsontype.TypeSerializer as R8 kept it: forProperty (bind),
 * getPropertyName (getName), getTypeIdResolver (getType), writeTypeSuffix (read) and writeTypePrefix (write).
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;

public abstract class ValueAdapter {
    public abstract ValueAdapter bind(BeanProperty contextualKey);

    public abstract String getName();

    public abstract ValueType getType();

    public abstract ValueSlot read(JsonGenerator jsonWriter, ValueSlot slot);

    public abstract ValueSlot write(JsonGenerator jsonWriter, ValueSlot slot);
}
