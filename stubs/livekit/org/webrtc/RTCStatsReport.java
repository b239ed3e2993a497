// Stands for LiveKit WebRTC's RTCStatsReport (not served here): a timestamp in microseconds and
// the stats entries by id.
package livekit.org.webrtc;

import java.util.Map;

public class RTCStatsReport {
    public final long timestampUs;
    public final Map<String, RTCStats> stats;

    public RTCStatsReport(long timestampUs, Map<String, RTCStats> stats) {
        this.timestampUs = timestampUs;
        this.stats = stats;
    }
}
