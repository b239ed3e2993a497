package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Service.startForeground with a foreground type, which exists from API 29 on (the callers check
 * the level) and is required from API 34 on. The types match the manifest: phoneCall for the
 * ringing service, phoneCall plus microphone when granted for the ongoing call.
 */
public abstract class ForegroundCompat {

    /** Ringing (ServiceSonnerie): the ring card in front, typed as a phone call. */
    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
    }

    /** The ongoing call (ServiceAppelEnCours): its card 0x4C1A0002, with the types it computed. */
    public static void startForegroundCompat(Service service, Notification notification, int types) {
        service.startForeground(0x4C1A0000 + 2, notification, types);
    }
}
