package unnamed;

/**
 * The success listener of a push token request: hands the token to its target. The kind tells the
 * callers apart (1 the account upload of PushNotifier.syncToken, 3 the station registration of
 * configurerPush and the token check, 4 the station withdrawal of oublierPush); each target is
 * itself a success listener that knows what to do with the token.
 */
public final class SuccessAdapter implements PendingTask.SuccessListener {
    public final int kind;
    public final PendingTask.SuccessListener target;

    public SuccessAdapter(int kind, PendingTask.SuccessListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        this.target.onSuccess(result);
    }
}
