// Stands for LiveKit WebRTC's RtpReceiver (not served here): the receiving side of a transceiver.
package livekit.org.webrtc;

public class RtpReceiver {
    // The received track (R8 name b), null once the receiver is disposed.
    public MediaStreamTrack b;
}
