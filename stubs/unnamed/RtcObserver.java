// Stands for the LiveKit SDK's PublisherTransportObserver (renamed; not served here): the
// publisher peer connection's observer, which reports its connection state to connectionListener.
package unnamed;

import io.livekit.android.room.RTCEngine;
import livekit.org.webrtc.PeerConnection;

public final class RtcObserver implements PeerConnection.Observer {
    public final RTCEngine engine;
    public final Object client;
    public final Object token;
    public Object connectionListener;

    public RtcObserver(RTCEngine engine, Object client, Object token) {
        this.engine = engine;
        this.client = client;
        this.token = token;
    }
}
