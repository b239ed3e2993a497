// Stands for LiveKit WebRTC's RTCStats (not served here): one stats entry of a report.
package livekit.org.webrtc;

public class RTCStats {
}
