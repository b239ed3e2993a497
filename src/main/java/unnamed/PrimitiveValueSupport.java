package unnamed;

public abstract class PrimitiveValueSupport {
    public PrimitiveValueSupport() {
    }

    /**
     * Returns the current token's value only when the target raw class accepts its boxed type,
     * else null. Ordinals 7 to 11 read text, int, double, TRUE and FALSE.
     */
    public static Object readScalar(TypeResolver type, JsonReader ctxt) {
        Class<?> cls = type.rawType;
        JsonToken jsonTokenCurrentToken = ctxt.currentToken();
        // With no current token, returns null.
        if (jsonTokenCurrentToken == null) {
            return null;
        }
        int ordinal = jsonTokenCurrentToken.ordinal();
        if (ordinal != 7) {
            if (ordinal != 8) {
                if (ordinal == 9) {
                    // isAssignableFrom lets Object or Number targets accept a Double as well.
                    if (cls.isAssignableFrom(Double.class)) {
                        return Double.valueOf(ctxt.getDouble());
                    }
                } else if (ordinal != 10) {
                    if (ordinal == 11 && cls.isAssignableFrom(Boolean.class)) {
                        return Boolean.FALSE;
                    }
                } else if (cls.isAssignableFrom(Boolean.class)) {
                    return Boolean.TRUE;
                }
            } else if (cls.isAssignableFrom(Integer.class)) {
                return Integer.valueOf(ctxt.getInt());
            }
        } else if (cls.isAssignableFrom(String.class)) {
            return ctxt.getText();
        }
        return null;
    }

    public abstract Object readFromArray(JsonReader ctxt, TypeReference type);

    public abstract Object readFromNumber(JsonReader ctxt, TypeReference type);

    public abstract Object readFromObject(JsonReader ctxt, TypeReference type);

    public abstract Object readFromString(JsonReader ctxt, TypeReference type);

    public abstract PrimitiveValueSupport withConfig(ContextualKey config);

    public abstract EmptyValueProvider emptyValue();

    public PrimitiveValueSupport(int i) {
    }
}
