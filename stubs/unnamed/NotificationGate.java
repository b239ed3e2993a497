// Stands for androidx.core's NotificationManagerCompat.areNotificationsEnabled (androidx.core is
// not served), renamed: whether the user lets the app post notifications.
package unnamed;

import android.app.NotificationManager;

public final class NotificationGate {

    private NotificationGate() {
    }

    public static boolean isEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
