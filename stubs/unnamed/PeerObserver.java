// Stands for the LiveKit SDK's PublisherTransportObserver as its onAddTrack lambda uses it: the
// engine (transport) whose listener hears of added tracks.
package unnamed;

public final class PeerObserver {
    public final io.livekit.android.room.RTCEngine transport;

    public PeerObserver(io.livekit.android.room.RTCEngine transport) {
        this.transport = transport;
    }
}
