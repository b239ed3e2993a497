// Stands for LiveKit WebRTC's SoftwareVideoEncoderFactory (not served here): without the native
// codecs it supports none and makes no encoder.
package livekit.org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
