package unnamed;

/**
 * A ring or visio push ("appel-*", "visio-*"): its status, the id it carries (the station's ring
 * id, or the visio id) and its deadline in epoch seconds.
 */
public final class CallPush {
    public final CallStatus state;
    public final String callId;
    public final long expiresAt;

    public CallPush(CallStatus state, String callId, long expiresAt) {
        this.state = state;
        this.callId = callId;
        this.expiresAt = expiresAt;
    }
}
