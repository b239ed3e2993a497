/*
 * Stands for kotlinx-coroutines' context.delay as TimeoutCoroutine.run reads it before timing
 * out; nothing here depends on the Delay, so it only reads the continuation's context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContextUtils {

    private ContextUtils() {
    }

    public static void checkContext(Continuation continuation) {
        continuation.getContext();
    }
}
