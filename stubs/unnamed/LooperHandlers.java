/*
 * Stands for kotlinx-coroutines-android's Looper.asHandler(async = true): a Handler whose
 * messages are not held back by sync barriers, where the platform allows it.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class LooperHandlers {

    private LooperHandlers() {
    }

    public static Handler create(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
