// Stands for LiveKit WebRTC's SimulcastVideoEncoder as R8 left it (not served here): the primary
// and fallback factories (a, b) and the codec (c) it encodes.
package livekit.org.webrtc;

public class SimulcastVideoEncoder implements VideoEncoder {
    public VideoEncoderFactory a;
    public VideoEncoderFactory b;
    public VideoCodecInfo c;
}
