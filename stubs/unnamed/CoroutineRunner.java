/*
 * Stands for kotlin-stdlib helpers that R8 outlined under one name; here ExceptionsKt.addSuppressed.
 */
package unnamed;

import kotlin.ExceptionsKt;

public final class CoroutineRunner {

    private CoroutineRunner() {
    }

    public static void attach(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
