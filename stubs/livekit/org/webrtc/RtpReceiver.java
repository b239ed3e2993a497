// Stands for LiveKit WebRTC's RtpReceiver (not served here): the receiving side of a transceiver.
package livekit.org.webrtc;

public class RtpReceiver {
    private MediaStreamTrack cachedTrack;

    /** The received track, null once the receiver is disposed. */
    public MediaStreamTrack track() {
        return this.cachedTrack;
    }
}
