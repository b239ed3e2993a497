// Stands for the LiveKit SDK's VideoTrack (R8-renamed; not served here): the WebRTC track and the
// renderers added to it. A disposed track no longer feeds its WebRTC track.
package unnamed;

import java.util.ArrayList;

import livekit.org.webrtc.VideoSink;
import livekit.org.webrtc.VideoTrack;

public class VideoTrackHolder {
    public final String name;
    public final VideoTrack rtcTrack;
    public final ArrayList<VideoSink> sinks = new ArrayList<>();
    private boolean disposed;

    public VideoTrackHolder(String name, VideoTrack rtcTrack) {
        this.name = name;
        this.rtcTrack = rtcTrack;
    }

    public boolean isDisposed() {
        return this.disposed;
    }

    public VideoTrack getTrack() {
        return this.rtcTrack;
    }

    public void addSink(VideoSink sink) {
        if (!this.disposed) {
            this.rtcTrack.addSink(sink);
        }
        if (!this.sinks.contains(sink)) {
            this.sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        if (!this.disposed) {
            this.rtcTrack.removeSink(sink);
        }
        this.sinks.remove(sink);
    }

    public void dispose() {
        this.disposed = true;
        this.rtcTrack.sinks.clear();
    }
}
