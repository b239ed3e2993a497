package unnamed;

/**
 * One call of the page's list, as TelecomCallManager.applyCallList reads it: the call id, its
 * state, the title and number the system shows (the number may be null), and whether the call
 * goes out from here (direct) rather than comes in.
 */
public final class PendingCall {
    public final String id;
    public final CallEvent type;
    public final String callerName;
    public final String address;
    public final boolean direct;

    public PendingCall(String id, CallEvent type, String callerName, String address, boolean direct) {
        this.id = id;
        this.type = type;
        this.callerName = callerName;
        this.address = address;
        this.direct = direct;
    }
}
