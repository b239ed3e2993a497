// Stands for LiveKit WebRTC's VideoEncoderFallback (not served here): a primary encoder and the
// one used when it fails.
package livekit.org.webrtc;

public class VideoEncoderFallback implements VideoEncoder {
    public final VideoEncoder primary;
    public final VideoEncoder fallback;

    public VideoEncoderFallback(VideoEncoder primary, VideoEncoder fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }
}
