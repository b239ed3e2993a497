package unnamed;

import android.app.Service;

/**
 * Leaves the foreground (Service.stopForeground(int), API 24). Both services pass
 * STOP_FOREGROUND_REMOVE (1), so their card goes with it.
 */
public abstract class ForegroundHelper {

    public static void stopForeground(Service service, int flags) {
        service.stopForeground(flags);
    }
}
