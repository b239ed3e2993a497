/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.AnnotatedField: the reflected field.
 */
package unnamed;

import java.lang.reflect.Field;

public class AnnotatedField extends FieldAccessor {
    public final Field field;

    public AnnotatedField(Field field) {
        this.field = field;
    }

    @Override
    public Object getValue(Object instance) {
        try {
            return this.field.get(instance);
        } catch (IllegalAccessException e) {
            // Jackson's own message names the field; this stub keeps only the cause's text.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void setValue(Object instance, Object value) {
        try {
            this.field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
