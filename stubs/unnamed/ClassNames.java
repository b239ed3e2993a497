/*
 * Stands for Jackson's com.fasterxml.jackson.databind.util.ClassUtil name helper; hands on to ClassUtil.nameOf.
 */
package unnamed;

public final class ClassNames {
    private ClassNames() {
    }

    public static String describe(Class<?> cls) {
        return com.fasterxml.jackson.databind.util.ClassUtil.nameOf(cls);
    }
}
