/*
 * Contract for driving one WebRTC peer connection: offers and answers, descriptions, ICE
 * candidates, statistics, data packets, audio, video and media switches, configuration, and track
 * and transceiver lookup. Every method that takes a RequestContext returns Object. The others
 * return their typed values directly or return nothing.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import livekit.org.webrtc.IceCandidate;
import livekit.org.webrtc.PeerConnection;
import livekit.org.webrtc.RtpReceiver;
import livekit.org.webrtc.SessionDescription;

public interface PeerConnectionHandler {
    Object applyDescription(SessionDescription sessionDescription, int index, Map options, RequestContext requestContext);

    Object createAnswer(RequestContext requestContext);

    // ResumableBase, ConnectionWatcher and MediaSettings were other invented names of the
    // continuation (RequestContext) a suspending method takes last.
    Object createOffer(RequestContext resumableBase);

    void close();

    /**
     * Takes a CandidateSink instead of a RequestContext and reports its outcome as a boolean.
     */
    boolean addIceCandidate(IceCandidate iceCandidate, CandidateSink candidateSink);

    Object getStats(RequestContext requestContext);

    Object sendData(DataPacket dataPacket, RequestContext connectionWatcher);
    /**
     * setVideoEnabled returns a boolean directly, while setAudioEnabled takes a RequestContext and
     * returns Object.
     */
    boolean setVideoEnabled(boolean enabled);

    PeerConnectionWrapper getLocalState();

    PeerConnectionWrapper getState();

    Object setAudioEnabled(boolean enabled, RequestContext requestContext);

    Object setMediaState(boolean enabled, RequestContext mediaState);

    /**
     * Unlike applyDescription, the index comes first and the SessionDescription comes last, so
     * argument order matters at call sites.
     */
    Object setRemoteDescription(int index, RequestContext requestContext, SessionDescription sessionDescription);

    void setConfiguration(PeerConnection.RTCConfiguration rTCConfiguration);

    String getTrackId(RtpReceiver rtpReceiver);

    List getTransceivers();
}
