// Stands for LiveKit WebRTC's RtpTransceiver (not served here): its sender, whether it was
// stopped and its stop.
package livekit.org.webrtc;

public class RtpTransceiver {
    private final RtpSender cachedSender;
    private boolean stopped;

    public RtpTransceiver(RtpSender sender) {
        this.cachedSender = sender;
    }

    public RtpSender getSender() {
        return this.cachedSender;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void stop() {
        this.stopped = true;
    }
}
