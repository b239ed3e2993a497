package unnamed;

import com.fenlefen.phone.appels.push.ServicePush;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

import kotlin.Unit;

public final class PushAlarmTask implements ChangeListener {
    public final ServicePush service;
    public final int notificationId;
    public final String streamId;
    public final NotificationContent callInfo;
    public final long timestamp;
    public PushAlarmTask(ServicePush service, int notificationId, String streamId, NotificationContent callInfo, long timestamp) {
        this.service = service;
        this.notificationId = notificationId;
        this.streamId = streamId;
        this.callInfo = callInfo;
        this.timestamp = timestamp;
    }
    
    @Override
    public final Object get() {
        ServicePush service = this.service;
        int notificationId = this.notificationId;
        String streamId = this.streamId;
        NotificationContent callInfo = this.callInfo;
        long timestamp = this.timestamp;
        if (ServiceSonnerie.foregroundId == 0) {
            CallRingController.scheduleRing(service, notificationId, PushNotifier.pushCallNotification(service, streamId, callInfo, timestamp), timestamp * 1000L);
        }

        return Unit.INSTANCE;
    }
}
