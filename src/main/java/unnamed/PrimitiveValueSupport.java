/*
 * Base for helpers that deserialize a JSON value according to the parser's current token.
 * readScalar handles scalar tokens directly against the target's raw class. Subclasses supply
 * readers for arrays, numbers, objects and strings, a copy bound to a property through withConfig,
 * and the empty-value provider.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;

public abstract class PrimitiveValueSupport {
    public PrimitiveValueSupport() {
    }

    /**
     * Returns the current token's value only when the target raw class accepts its boxed type,
     * else null. Ordinals 7 to 11 read text, int, double, TRUE and FALSE.
     */
    // Jackson's parser accessors throw IOException, hence the throws clause.
    public static Object readScalar(JavaType type, JsonParser ctxt) throws java.io.IOException {
        Class<?> cls = type.getRawClass();
        JsonToken jsonTokenCurrentToken = ctxt.currentToken();
        // No current token, such as before the first token is read, returns null.
        if (jsonTokenCurrentToken == null) {
            return null;
        }
        int ordinal = jsonTokenCurrentToken.ordinal();
        if (ordinal != 7) {
            if (ordinal != 8) {
                if (ordinal == 9) {
                    // isAssignableFrom lets Object or Number targets also accept the boxed Double.
                    // A primitive double target does not match, because double.class is not
                    // assignable from Double.class.
                    if (cls.isAssignableFrom(Double.class)) {
                        return Double.valueOf(ctxt.getDoubleValue());
                    }
                } else if (ordinal != 10) {
                    // Every other ordinal, and any match on a target that rejects the boxed type,
                    // falls through to null.
                    if (ordinal == 11 && cls.isAssignableFrom(Boolean.class)) {
                        return Boolean.FALSE;
                    }
                } else if (cls.isAssignableFrom(Boolean.class)) {
                    return Boolean.TRUE;
                }
            } else if (cls.isAssignableFrom(Integer.class)) {
                // getIntValue throws for numbers outside the int range, and that exception
                // propagates through the throws clause.
                return Integer.valueOf(ctxt.getIntValue());
            }
        } else if (cls.isAssignableFrom(String.class)) {
            return ctxt.getText();
        }
        return null;
    }

    public abstract Object readFromArray(JsonParser ctxt, DeserializationContext type);

    public abstract Object readFromNumber(JsonParser ctxt, DeserializationContext type);

    public abstract Object readFromObject(JsonParser ctxt, DeserializationContext type);

    public abstract Object readFromString(JsonParser ctxt, DeserializationContext type);

    public abstract PrimitiveValueSupport withConfig(BeanProperty config);

    public abstract EmptyValueProvider emptyValue();

    /**
     * Ignores its argument and builds the same state as the no-argument constructor.
     */
    public PrimitiveValueSupport(int i) {
    }
}
