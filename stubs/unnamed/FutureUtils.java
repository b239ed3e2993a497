// Stands for the static helpers of a resolvable future (androidx.concurrent / Guava AbstractFuture
// style): the null sentinel, the result-slot updater and the wake-up of waiters.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureUtils {
    /** Stored in place of a null result, since null in the slot means not yet set. */
    public static final Object NULL_RESULT = new Object();
    public static final AtomicReferenceFieldUpdater<FutureValue, Object> RESULT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(FutureValue.class, Object.class, "value");

    private FutureUtils() {
    }

    public static void complete(FutureValue future) {
        synchronized (future) {
            future.notifyAll();
        }
    }
}
