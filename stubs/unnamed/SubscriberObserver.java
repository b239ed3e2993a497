// Stands for the LiveKit SDK's SubscriberTransportObserver (renamed; not served here): the
// subscriber peer connection's observer, with its state and connection-state listeners.
package unnamed;

import livekit.org.webrtc.PeerConnection;

public final class SubscriberObserver implements PeerConnection.Observer {
    public Object stateListener;
    public Object connectionListener;
}
