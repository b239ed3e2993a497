// Stands for a LiveKit SDK lambda of RTCEngine (renamed; not served here): the engine's listener of the primary peer connection's state.
// Only its construction is used; it holds the engine it reports to.
package unnamed;

import io.livekit.android.room.RTCEngine;

public final class ConnectionStateListener {
    public final RTCEngine engine;

    public ConnectionStateListener(RTCEngine engine) {
        this.engine = engine;
    }
}
