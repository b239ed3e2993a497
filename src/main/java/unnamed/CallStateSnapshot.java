package unnamed;

/**
 * A Telecom session as it was when the reconcile with the page's call list took its snapshot
 * under TelecomCallManager.lock: the call key, its state then, and whether it was muted (a muted
 * session is not made active again by the reconcile).
 */
public final class CallStateSnapshot {

    public final String id;
    public final CallState2 previous;
    public final boolean suppressed;

    public CallStateSnapshot(String id, CallState2 previous, boolean suppressed) {
        this.id = id;
        this.previous = previous;
        this.suppressed = suppressed;
    }
}
