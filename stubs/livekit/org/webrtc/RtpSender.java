// Stands for LiveKit WebRTC's RtpSender (not served here): the sending side of a transceiver. The
// stand-in keeps the parameters it was last given.
package livekit.org.webrtc;

public class RtpSender {
    private RtpParameters parameters = new RtpParameters();

    public RtpParameters getParameters() {
        return this.parameters;
    }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }
}
