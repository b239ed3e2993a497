/*
 * When invoked, builds the pushed call's card again and schedules its ring until the call's
 * deadline, but only while ServiceSonnerie.foregroundId is 0; it returns Unit either way.
 */
package unnamed;

import com.fenlefen.phone.appels.push.ServicePush;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

import kotlin.Unit;

public final class RingRefresher implements ChangeListener {
    public final ServicePush service;
    public final int notificationId;
    public final String callId;
    public final NotificationContent content;
    public final long expiresAt;
    public RingRefresher(ServicePush service, int notificationId, String callId, NotificationContent content, long expiresAt) {
        this.service = service;
        this.notificationId = notificationId;
        this.callId = callId;
        this.content = content;
        this.expiresAt = expiresAt;
    }
    
    @Override
    public final Object get() {
        if (ServiceSonnerie.foregroundId == 0) {
            // expiresAt is in seconds: the card takes it as it is, while the ring schedule takes
            // it in milliseconds, so 120 becomes 120000.
            CallRingController.scheduleRing(this.service, this.notificationId,
                    PushNotifier.pushCallNotification(this.service, this.callId, this.content, this.expiresAt), this.expiresAt * 1000L);
        }

        return Unit.INSTANCE;
    }
}
