/*
 * Stands for kotlin.time.Duration.Companion.parseIsoString, whose JVM name is mangled (parseIsoString-UwyO8pc);
 * it is reached by reflection and returns the raw encoded duration.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class DurationParser {
    private DurationParser() {
    }

    public static long parseIsoString(String value) {
        try {
            return (Long) kotlin.time.Duration.Companion.getClass()
                    .getMethod("parseIsoString-UwyO8pc", String.class)
                    .invoke(kotlin.time.Duration.Companion, value);
        } catch (InvocationTargetException e) {
            // The library's own failure (IllegalArgumentException) reaches the caller unchanged.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
