// Stands for LiveKit WebRTC's VideoFrame (not served here): one decoded frame and its timestamp.
package livekit.org.webrtc;

public class VideoFrame {
    public final long timestampNs;

    public VideoFrame(long timestampNs) {
        this.timestampNs = timestampNs;
    }
}
