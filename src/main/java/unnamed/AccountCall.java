package unnamed;

/**
 * An encrypted call between accounts, as an "appel-chiffre-*" push announces it: its status, the
 * call id (32 lowercase hex), the deadline in epoch seconds (already bounded to two minutes ahead)
 * and whether it is a video call.
 */
public final class AccountCall {
    public final CallStatus state;
    public final String callId;
    public final long expiresAt;
    public final boolean video;

    public AccountCall(CallStatus state, String callId, long expiresAt, boolean video) {
        this.state = state;
        this.callId = callId;
        this.expiresAt = expiresAt;
        this.video = video;
    }
}
