// Stands for LiveKit WebRTC's MediaConstraints (not served here): the constraints of an offer;
// the stand-in carries none.
package livekit.org.webrtc;

public final class MediaConstraints {
}
