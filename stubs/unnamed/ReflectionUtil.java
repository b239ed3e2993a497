/*
 * Stands for Jackson's ClassUtil.checkAndFixAccess; hands on to it.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    public static void setAccessible(Field field, boolean force) {
        com.fasterxml.jackson.databind.util.ClassUtil.checkAndFixAccess(field, force);
    }
}
