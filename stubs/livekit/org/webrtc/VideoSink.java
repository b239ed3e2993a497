// Stands for LiveKit WebRTC's VideoSink (not served here): what a video track draws its frames
// into. No frames flow without media, so the stand-in declares no frame callback.
package livekit.org.webrtc;

public interface VideoSink {
}
