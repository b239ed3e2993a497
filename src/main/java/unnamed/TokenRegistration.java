package unnamed;

import android.content.Context;

/**
 * Hands the push token to the station once Firebase gives it, chosen by kind:
 * 2 registers it for the poste (configurerPush, and the token check after a ring);
 * 4 withdraws it, with the credentials the poste had before oublierPush removed them.
 * The request runs on its own thread, since the token often comes on the main thread.
 */
public final class TokenRegistration implements PendingTask.SuccessListener {
    public final int kind;
    public final Context context;
    public final StationCredentials config;

    public TokenRegistration(int kind, Context context, StationCredentials config) {
        this.kind = kind;
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @Override
    public void onSuccess(Object result) {
        final String token = (String) result;
        if (token == null || token.isEmpty()) {
            return;
        }
        new Thread(() -> send(token), "ondeo-jeton").start();
    }

    private void send(String token) {
        switch (this.kind) {
            case 2:
                PushNotifier.INSTANCE.registerStationToken(this.config, this.context, token);
                return;
            case 4:
                CallUtils.deletePushToken(this.config, token);
                return;
            default:
                return;
        }
    }
}
