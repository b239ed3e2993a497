// Stands for Play services cloudmessaging's CloudMessage (R8-renamed; Play services are not
// served): the message intent a notification carried.
package unnamed;

import android.content.Intent;

public final class NotificationData {
    public final Intent intent;

    public NotificationData(Intent intent) {
        this.intent = intent;
    }
}
