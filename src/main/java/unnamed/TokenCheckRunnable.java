package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The push token check (kind 1), run 20 s after the station said it rang this poste: when no push
 * reached the phone since the ring, the ring is counted and, as the station may hold a dead token,
 * the current token is handed to it again (the station's answer tells PushNotifier whether to renew it).
 */
public final class TokenCheckRunnable implements Runnable {
    /** The ring was 20 s ago; a push up to 10 s before it still counts as its push. */
    private static final long WINDOW_MS = 30000L;

    public final Context context;
    public final int kind;

    public TokenCheckRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind != 1) {
            return;
        }
        final Context context = this.context;
        if (System.currentTimeMillis() - PushNotifier.readStats(context).lastPushAt < WINDOW_MS) {
            return;
        }
        PushNotifier.INSTANCE.updateStats(context, new ConfigCallback(5));
        final StationCredentials config = AccountStore.loadPushConfig(context);
        if (config == null || !PushNotifier.INSTANCE.ensureFirebase(context)) {
            return;
        }
        Log.i("OndeoPush", "sonnerie du standard sans push : jeton confié à nouveau");
        final PendingTask task = FirebaseMessaging.getInstance().getToken();
        task.addSuccessListener(Runners.DEFAULT, new SuccessAdapter(3, new TokenRegistration(2, context, config)));
        task.addFailureListener(Runners.DEFAULT, new Failures(25));
    }
}
