package unnamed;

/**
 * A Telecom session as it was when the reconcile with the page's call list took its snapshot
 * under TelecomCallManager.lock: the call key, its state then, and whether it was held (a held
 * session is not made active again by the reconcile).
 */
public final class CallStateSnapshot {

    public final String id;
    public final SessionState state;
    public final boolean held;

    public CallStateSnapshot(String id, SessionState state, boolean held) {
        this.id = id;
        this.state = state;
        this.held = held;
    }
}
