/*
 * Runtime-retained annotation that holds Class-valued deserialization options named after
 * Jackson's settings. Because it is kept at runtime, code can read these options by reflection.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonDeserializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface DeserializeOptions {
    /**
     * Each option defaults to Void.class or to one of Jackson's None placeholder classes, so a
     * value that was set can be told apart from one that was not.
     */
    public Class<?> as() default Void.class;

    public Class<?> builder() default Void.class;

    public Class<?> contentAs() default Void.class;

    public Class<?> contentConverter() default com.fasterxml.jackson.databind.util.Converter.None.class;

    public Class<?> contentUsing() default JsonDeserializer.None.class;

    public Class<?> converter() default com.fasterxml.jackson.databind.util.Converter.None.class;

    public Class<?> keyAs() default Void.class;

    public Class<?> keyUsing() default com.fasterxml.jackson.databind.KeyDeserializer.None.class;

    public Class<?> using() default JsonDeserializer.None.class;
}
