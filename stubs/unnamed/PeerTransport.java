// Stands for the LiveKit SDK's single peer connection manager (renamed; not served here): one
// transport that both publishes and subscribes.
package unnamed;

public final class PeerTransport {
    public final PeerConnectionWrapper transport;
    public final RtcObserver observer;
    public final SingleConnectionListener listener;

    public PeerTransport(PeerConnectionWrapper transport, RtcObserver observer, SingleConnectionListener listener) {
        this.transport = transport;
        this.observer = observer;
        this.listener = listener;
    }
}
