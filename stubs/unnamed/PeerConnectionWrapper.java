// Stands for the LiveKit SDK's PeerConnectionTransport (R8-renamed; not served here): one WebRTC
// peer connection and whether it was closed.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;
import livekit.org.webrtc.MediaConstraints;
import livekit.org.webrtc.PeerConnection;

public class PeerConnectionWrapper {
    public final PeerConnection connection;
    public final AtomicBoolean closed = new AtomicBoolean(false);
    // Each offer takes the next id, so a late answer to an older offer can be told apart.
    public final AtomicLong offerCounter = new AtomicLong(0L);
    // The latest offer made, with its id.
    public LocalOffer localOffer;

    public PeerConnectionWrapper(PeerConnection connection) {
        this.connection = connection;
    }

    /** Runs block on the peer connection unless it is closed (then gives null). */
    public <T> T withPeerConnection(Function1<? super PeerConnection, ? extends T> block) {
        if (this.closed.get()) {
            return null;
        }
        return block.invoke(this.connection);
    }

    /** Asks the peer connection for an offer; without WebRTC there is none to be had. */
    public OfferResult requestOffer(MediaConstraints constraints) {
        return new ErrorResult("No WebRTC peer connection to create an offer");
    }

    /**
     * Runs a task on the transport. The SDK queues it on its RTC thread; the stand-in has none, so
     * it runs the task now unless the transport is closed.
     */
    public void enqueue(Runnable task) {
        if (!this.closed.get()) {
            task.run();
        }
    }

    /** Stands for PeerConnectionTransport.Factory: builds a transport on a new peer connection. */
    public static final class Factory {
        public PeerConnectionWrapper create(PeerConnection.RTCConfiguration config,
                PeerConnection.Observer observer, RtcObserver listener, boolean singleConnection) {
            return new PeerConnectionWrapper(new PeerConnection());
        }
    }

    public void close() {
        this.closed.set(true);
    }
}
