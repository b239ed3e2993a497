package unnamed;

import kotlin.jvm.functions.Function2;
import livekit.org.webrtc.PeerConnection;
import livekit.org.webrtc.RtpTransceiver;

// TwoArgFunction was kotlin's Function2 (invokeWithConnection its invoke), applyDirection the
// SuspendLambda's invokeSuspend, and UnitValue kotlin.Unit.
public final class TransceiverUpdateCoroutine extends IndexedTrackBase implements Function2 {
    public Object peerConnection;
    public final io.livekit.android.room.RTCEngine room;
    public final PeerConnectionWrapper expectedTrack;
    public final TransceiverInfo transceiverInfo;
    public final boolean enabled;

    public TransceiverUpdateCoroutine(RequestContext completion, PeerConnectionWrapper expectedTrack, TransceiverInfo transceiverInfo, io.livekit.android.room.RTCEngine room, boolean enabled) {
        super(2, completion);
        this.room = room;
        this.expectedTrack = expectedTrack;
        this.transceiverInfo = transceiverInfo;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object connection, Object completion) {
        PeerConnection peer = (PeerConnection) connection;
        return ((TransceiverUpdateCoroutine) this.create((RequestContext) completion, peer)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Each run gets a fresh copy holding the given connection, so invocations never share the
     * peerConnection field.
     */
    @Override
    public final RequestContext create(RequestContext completion, Object value) {
        TransceiverInfo info = this.transceiverInfo;
        boolean enable = this.enabled;
        TransceiverUpdateCoroutine coroutine = new TransceiverUpdateCoroutine(completion, this.expectedTrack, info, this.room, enable);
        coroutine.peerConnection = value;
        return coroutine;
    }

    /* N'agit que si la connexion visée est toujours la connexion active et connectée. */
    @Override
    public final Object invokeSuspend(Object result) {
        ErrorReporter.throwOnFailure(result);
        PeerConnection connection = (PeerConnection) this.peerConnection;
        RoomState state = this.room.l;
        // The engine keeps its transports untyped (A); here they are the PeerConnectionHandler.
        PeerConnectionHandler handler = (PeerConnectionHandler) this.room.A;
        if ((handler != null ? handler.getState() : null) == this.expectedTrack && this.room.k() == ConnectionState.CONNECTED) {
            PendingOperation pending = this.room.k;
            if (pending == null || !pending.isPending()) {
                TransceiverInfo info = this.transceiverInfo;
                if (info.track == state && !state.closed) {
                    RtpTransceiver transceiver = info.transceiver;
                    connection.removeTrack(transceiver.getSender());
                    // Only an enabled update stops the transceiver, and only once. A disabled
                    // update just applies connection.removeTrack and reports TRUE.
                    if (this.enabled && !transceiver.isStopped()) {
                        transceiver.stop();
                    }

                    return Boolean.TRUE;
                }
            }
        }

        return Boolean.FALSE;
    }
}
