// Stands for kotlin.io.CloseableKt: closeFinally, the close step of Closeable.use { }.
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseHelpers {

    private CloseHelpers() {
    }

    /** Closes the resource; a close failure is added to cause as suppressed when cause is set. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
