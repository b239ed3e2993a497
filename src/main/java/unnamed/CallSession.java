package unnamed;

/**
 * Fields are volatile so that updates from one thread are seen by others without locking. Each
 * field changes independently.
 */
public final class CallSession {

    public volatile String roomId;

    public volatile String serverUrl;

    public volatile String token;

    public volatile CallState2 connectionType;

    public volatile boolean muted;

    public volatile CallConnection participant;

    public volatile ChangeListener listener;

    public CallSession(String roomId, String serverUrl, String token, CallState2 connectionType, ChangeListener listener, int i) {
        // When bit 64 of i is set, the listener argument is ignored and null is stored.
        ChangeListener changeListener = (i & 64) != 0 ? null : listener;
        this.roomId = roomId;
        this.serverUrl = serverUrl;
        this.token = token;
        this.connectionType = connectionType;
        this.muted = false;
        this.participant = null;
        this.listener = changeListener;
    }
}
