// Stands for LiveKit WebRTC's VideoCodecInfo (not served here): a codec name and its parameters.
package livekit.org.webrtc;

import java.util.Map;

public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
