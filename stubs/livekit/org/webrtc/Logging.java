// Stands for LiveKit WebRTC's livekit.org.webrtc.Logging (not served here). The real class sets up
// the java.util.logging logger "livekit.org.webrtc.Logging" when it is initialised; the visio
// loads it on purpose before silencing that logger. The stand-in has no native logging to set up.
package livekit.org.webrtc;

public final class Logging {
    private Logging() {
    }
}
