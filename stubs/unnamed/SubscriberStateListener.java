// Stands for a LiveKit SDK lambda of RTCEngine (renamed; not served here): the engine's listener of the subscriber's state when it is primary.
// Only its construction is used; it holds the engine it reports to.
package unnamed;

import io.livekit.android.room.RTCEngine;

public final class SubscriberStateListener {
    public final RTCEngine engine;

    public SubscriberStateListener(RTCEngine engine) {
        this.engine = engine;
    }
}
