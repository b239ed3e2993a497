/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.AnnotatedField: reads and writes the field.
 */
package unnamed;

public abstract class FieldAccessor extends SerializationFeatures {
    public abstract Object getValue(Object instance);

    public abstract void setValue(Object instance, Object value);
}
