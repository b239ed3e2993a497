// Stands for androidx.core's NotificationCompat.CallStyle (R8-renamed; androidx.core is not served):
// only forIncomingCall, handed on to the platform Notification.CallStyle that NotificationBuilder
// applies at build time.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

public final class IncomingCallStyle {
    public final Notification.CallStyle platformStyle;

    private IncomingCallStyle(Notification.CallStyle platformStyle) {
        this.platformStyle = platformStyle;
    }

    /**
     * NotificationCompat.CallStyle.forIncomingCall(person, declineIntent, answerIntent).
     */
    public static IncomingCallStyle incoming(CallParty party, PendingIntent declineIntent,
            PendingIntent answerIntent) {
        return new IncomingCallStyle(
                Notification.CallStyle.forIncomingCall(party.toAndroidPerson(), declineIntent, answerIntent));
    }
}
