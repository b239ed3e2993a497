// Stands for LiveKit WebRTC's SimulcastVideoEncoder (not served here): the primary and fallback
// factories and the codec it encodes.
package livekit.org.webrtc;

public class SimulcastVideoEncoder implements VideoEncoder {
    public VideoEncoderFactory primary;
    public VideoEncoderFactory fallback;
    public VideoCodecInfo info;
}
