package unnamed;

import android.content.Context;

/**
 * The push token's success listener in PushNotifier.syncToken (kind 3): hands the token to the
 * account server. The request runs on its own thread, since the token often comes on the main
 * thread.
 */
public final class TokenUpload implements PendingTask.SuccessListener {
    public final int kind;
    public final Context context;

    public TokenUpload(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        String token = (String) result;
        if (token == null || token.isEmpty()) {
            return;
        }
        new Thread(new UpdateRunnable(0, context, token), "fenlefen-jeton-compte").start();
    }
}
