// Stands for a LiveKit SDK lambda of RTCEngine (renamed; not served here): the engine's listener of the single peer connection.
// Only its construction is used; it holds the engine it reports to.
package unnamed;

import io.livekit.android.room.RTCEngine;

public final class SingleConnectionListener {
    public final RTCEngine engine;

    public SingleConnectionListener(RTCEngine engine) {
        this.engine = engine;
    }
}
