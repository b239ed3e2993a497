// Stands for LiveKit WebRTC's VideoTrack (not served here): the native track and the sinks it
// feeds. The stand-in only records its sinks.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {
    public final String id;
    public final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        this.id = id;
    }

    public void addSink(VideoSink sink) {
        if (!this.sinks.contains(sink)) {
            this.sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        this.sinks.remove(sink);
    }
}
