/*
 * Stands for androidx.core's NotificationManagerCompat (androidx.core is not served): posts and
 * cancels notifications through the platform NotificationManager, which callers also read as
 * `manager`.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class CallNotifier {

    public final Context context;
    public final NotificationManager manager;

    public CallNotifier(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /* NotificationManagerCompat.notify(id, notification). */
    public void show(int id, Notification notification) {
        manager.notify(null, id, notification);
    }

    public void cancel(int id) {
        manager.cancel(null, id);
    }
}
