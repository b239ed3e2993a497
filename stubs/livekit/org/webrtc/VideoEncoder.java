// Stands for LiveKit WebRTC's VideoEncoder (not served here): no frames are encoded without
// media, so the stand-in declares no member.
package livekit.org.webrtc;

public interface VideoEncoder {
}
