/*
 * Runtime-retained annotation with one flag, alwaysAsId, which defaults to off.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface TypeIdOptions {
    public boolean alwaysAsId() default false;
}
