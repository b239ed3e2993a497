// Stands for a LiveKit SDK lambda of RTCEngine (renamed; not served here): the engine's listener of the publisher's state when the subscriber is primary.
// Only its construction is used; it holds the engine it reports to.
package unnamed;

import io.livekit.android.room.RTCEngine;

public final class PublisherConnectionListener {
    public final RTCEngine engine;

    public PublisherConnectionListener(RTCEngine engine) {
        this.engine = engine;
    }
}
