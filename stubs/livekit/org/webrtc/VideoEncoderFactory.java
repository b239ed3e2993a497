// Stands for LiveKit WebRTC's VideoEncoderFactory (not served here): encoders by codec and the
// codecs it supports.
package livekit.org.webrtc;

public interface VideoEncoderFactory {
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
