package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.fenlefen.phone.appels.push.ActionsAppel;

import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Carries out the decline buttons of the call notifications (broadcast to ActionsAppel): the
 * ringing stops, the notification goes, the Telecom call ends, and the page hears of it through
 * ActionsAppel.actionListener when it is listening.
 */
public final class CallActionDispatcher {
    /**
     * The WebRTC java.util.logging logger, held so that its OFF level is not lost: java.util.logging
     * keeps loggers only weakly.
     */
    public static volatile Logger webrtcLogger;
    /** A LiveKit log sink that drops every message: the native visio logs nothing. */
    public static final LogPrinter quietSink = (level, error, message) -> {
    };

    // The same id shapes the plug-in accepts from notification intents.
    private static final Pattern ACCOUNT_ID = Pattern.compile("^[A-Za-z0-9_-]{1,64}$");
    private static final Pattern VISIO_ID = Pattern.compile("^[A-Za-z0-9_-]{6,64}$");

    private CallActionDispatcher() {
    }

    public static void dispatch(Context context, String action, String value) {
        Log.i("OndeoAppels", "action de notification : " + action);
        switch (action) {
            case "fenlefen.appel.refuser":
                // A station call: its Telecom key is the call id itself.
                PushNotifier.clearRinging(context);
                TelecomCallManager.finishCall(value, DisconnectReason.REFUSE);
                send("raccrocher", value);
                return;
            case "fenlefen.appel.refuser_push":
                // A call announced by push: its Telecom key carries the "push:" prefix.
                PushNotifier.clearRinging(context);
                TelecomCallManager.finishCall("push:" + value, DisconnectReason.REFUSE);
                send("refuser_push", value);
                return;
            case "fenlefen.compte.refuser":
                if (ACCOUNT_ID.matcher(value).matches()) {
                    MissedCallNotifier.dismissNotification(context, value);
                    send("appel_compte_refuser", value);
                }
                return;
            case "fenlefen.visio.refuser":
                if (VISIO_ID.matcher(value).matches()) {
                    // Same id as ServicePush gives the incoming visio notification.
                    final NotificationManager manager = context.getSystemService(NotificationManager.class);
                    if (manager != null) {
                        manager.cancel(value.hashCode() & 0xfffffff | 0x30000000);
                    }
                    send("visio_refuser", value);
                }
                return;
            default:
                Log.w("OndeoAppels", "action de notification inconnue : " + action);
                return;
        }
    }

    private static void send(String action, String value) {
        final CallActionListener listener = ActionsAppel.actionListener;
        if (listener != null) {
            listener.send(action, value);
        }
    }

    /**
     * Binary search over the first size keys, which are sorted. Returns the index of key, or the
     * bitwise complement of the index where it would be inserted.
     */
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
