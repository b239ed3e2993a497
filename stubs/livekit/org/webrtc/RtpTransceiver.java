// Stands for LiveKit WebRTC's RtpTransceiver (not served here): its sender (R8 name b), whether it
// was stopped (d) and its stop (f).
package livekit.org.webrtc;

public class RtpTransceiver {
    public final RtpSender b;
    private boolean stopped;

    public RtpTransceiver(RtpSender b) {
        this.b = b;
    }

    /** isStopped(). */
    public boolean d() {
        return this.stopped;
    }

    /** stop(). */
    public void f() {
        this.stopped = true;
    }
}
