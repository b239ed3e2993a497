// Stands for the LiveKit SDK's two peer connection manager (renamed; not served here): a publisher
// and a subscriber transport with their observers and the join response's transport choices.
package unnamed;

public final class DualPeerTransport {
    public final PeerConnectionWrapper publisher;
    public final PeerConnectionWrapper subscriber;
    public final RtcObserver publisherObserver;
    public final SubscriberObserver subscriberObserver;
    public final boolean subscriberPrimary;
    public final boolean fastPublish;

    public DualPeerTransport(PeerConnectionWrapper publisher, PeerConnectionWrapper subscriber,
            RtcObserver publisherObserver, SubscriberObserver subscriberObserver,
            boolean subscriberPrimary, boolean fastPublish) {
        this.publisher = publisher;
        this.subscriber = subscriber;
        this.publisherObserver = publisherObserver;
        this.subscriberObserver = subscriberObserver;
        this.subscriberPrimary = subscriberPrimary;
        this.fastPublish = fastPublish;
    }
}
