// Stands for LiveKit WebRTC's PeerConnection (not served here). Without a media server there is
// no peer: the stand-in stays in STABLE and answers a stats request with an empty report.
package livekit.org.webrtc;

import java.util.Collections;

public class PeerConnection {

    public enum SignalingState {
        STABLE,
        HAVE_LOCAL_OFFER,
        HAVE_LOCAL_PRANSWER,
        HAVE_REMOTE_OFFER,
        HAVE_REMOTE_PRANSWER,
        CLOSED,
    }

    /** What watches a peer connection's events; the stand-in has none to report. */
    public interface Observer {
    }

    /** The configuration a peer connection is built or updated with; the stand-in holds none. */
    public static class RTCConfiguration {
    }

    /** The stand-in has no track to remove, so it reports success. */
    public boolean removeTrack(RtpSender sender) {
        return true;
    }

    public SignalingState signalingState() {
        return SignalingState.STABLE;
    }

    public boolean setConfiguration(RTCConfiguration config) {
        return true;
    }

    public void getStats(RtpReceiver receiver, RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(System.nanoTime() / 1000L, Collections.emptyMap()));
    }
}
