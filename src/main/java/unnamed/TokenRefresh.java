package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Renews the push token (PushNotifier.renewToken, kind 3): once the current token is known, it is
 * deleted and a new one asked for; the new one then goes to the station and the account, and the
 * old one is withdrawn from the station (ContextTask kind 1), on a thread of its own since this
 * listener runs on the main thread.
 */
public final class TokenRefresh implements PendingTask.CompleteListener {
    public final FirebaseMessaging messaging;
    public final StationCredentials station;
    public final Context context;
    public final int kind;

    public TokenRefresh(FirebaseMessaging messaging, StationCredentials station, Context context, int kind) {
        this.messaging = messaging;
        this.station = station;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (!task.isSuccessful()) {
            Log.w("AppelsPush", "jeton de notification non renouvel\u00e9 : jeton actuel indisponible");
            return;
        }
        String oldToken = (String) task.getResult();
        messaging.deleteToken();
        messaging.getToken().addSuccessListener(Runners.DEFAULT, result -> {
            String newToken = (String) result;
            if (newToken == null || newToken.isEmpty()) {
                return;
            }
            new Thread(new ContextTask(oldToken, newToken, station, context), "fenlefen-jeton").start();
        });
    }
}
