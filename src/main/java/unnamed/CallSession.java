package unnamed;

/**
 * One call TelecomCallManager tracks, under its key ("push:<id>" for a call a push announced,
 * else the station's call id): the title and number shown by the system, its station state, the
 * hold flag, the Telecom connection once the system created it, and for a push call the task that
 * re-rings its card when the system shows no incoming-call screen.
 * Fields are volatile so that updates from one thread are seen by others without locking. Each
 * field changes independently.
 */
public final class CallSession {

    public volatile String key;

    public volatile String displayName;

    public volatile String number;

    public volatile SessionState state;

    public volatile boolean held;

    public volatile FenleFenConnection connection;

    public volatile ChangeListener listener;

    public CallSession(String key, String displayName, String number, SessionState state, ChangeListener listener, int i) {
        // When bit 64 of i is set, the listener argument is ignored and null is stored.
        ChangeListener changeListener = (i & 64) != 0 ? null : listener;
        this.key = key;
        this.displayName = displayName;
        this.number = number;
        this.state = state;
        this.held = false;
        this.connection = null;
        this.listener = changeListener;
    }
}
