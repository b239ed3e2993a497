/*
 * Stands for Jackson's ClassUtil.isJDKClass; hands on to it.
 */
package unnamed;

public final class ClassChecks {
    private ClassChecks() {
    }

    public static boolean isJdkClass(Class<?> cls) {
        return com.fasterxml.jackson.databind.util.ClassUtil.isJDKClass(cls);
    }
}
