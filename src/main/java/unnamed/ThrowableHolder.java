/*
 * Pairs a throwable with a handled flag, stored as a volatile int of 1 or 0, whose field offset is
 * looked up once for atomic access.
 */
package unnamed;

public class ThrowableHolder {

    // Offset of the handled flag, for atomic access.
    public static final long HANDLED_OFFSET;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        try {
            HANDLED_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(ThrowableHolder.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable t) {
            // Rethrowing passes on a lookup failure, checked or not, from the static initializer,
            // and the throw statement also satisfies the definite assignment of the final offset.
            throw rethrow(t);
        }
    }

    public ThrowableHolder(Throwable cause, boolean handled) {
        this.cause = cause;
        _handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
