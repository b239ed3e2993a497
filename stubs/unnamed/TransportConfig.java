// Stands for the LiveKit SDK's SubscriberTransportObserver as its onAddTrack lambda uses it: the
// engine (transport) whose listener hears of added tracks.
package unnamed;

public final class TransportConfig {
    public final io.livekit.android.room.RTCEngine transport;

    public TransportConfig(io.livekit.android.room.RTCEngine transport) {
        this.transport = transport;
    }
}
