/*
 * Stands for androidx.core's ContextCompat.startForegroundService (androidx.core is not served):
 * a foreground start from API 26, a plain start before.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void start(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
