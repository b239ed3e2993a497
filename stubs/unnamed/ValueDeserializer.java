/*
 * Stands for Jackson's com.fasterxml.jackson.databind.JsonDeserializer as FieldProperty uses it: a value reader
 * that is also a null-value provider. (ContextualResult, the name the fragment used, is another library type here.)
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

public abstract class ValueDeserializer implements AbsentValueSource {
    public abstract Object deserialize(JsonParser parser, DeserializationContext context);

    public abstract Object deserializeWithType(JsonParser parser, DeserializationContext context, PrimitiveValueSupport typeDeserializer);
}
