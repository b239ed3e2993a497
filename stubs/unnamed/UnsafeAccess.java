/*
 * Stands for atomicfu's access to sun.misc.Unsafe, which the renamed coroutine classes use for
 * their atomic fields.
 */
package unnamed;

import java.lang.reflect.Field;

public final class UnsafeAccess {

    public static final sun.misc.Unsafe unsafe;

    static {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }
}
