package unnamed;

/**
 * One call of the page's list, as TelecomCallManager.applyCallList reads it: the call id, its
 * state, the title and number the system shows (the number may be null), and whether the call
 * goes out from here rather than comes in.
 */
public final class PendingCall {
    public final String id;
    public final CallEvent state;
    public final String title;
    public final String number;
    public final boolean outgoing;

    public PendingCall(String id, CallEvent state, String title, String number, boolean outgoing) {
        this.id = id;
        this.state = state;
        this.title = title;
        this.number = number;
        this.outgoing = outgoing;
    }
}
