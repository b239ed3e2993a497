// Stands for LiveKit WebRTC's RTCStatsCollectorCallback (not served here): receives a stats report.
package livekit.org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
