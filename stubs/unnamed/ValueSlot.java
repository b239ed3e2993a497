/*
 * Stands for Jackson's com.fasterxml.jackson.core.type.WritableTypeId: value is its forValue field.
 */
package unnamed;

public class ValueSlot {
    public Object value;
}
