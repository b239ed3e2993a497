// Stands for Firebase datatransport's Preconditions and Logging helpers (R8-merged): null checks
// and error logs of its executors.
package unnamed;

import android.util.Log;

public final class Utils {
    private Utils() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }
}
