// Stands for LiveKit WebRTC's MediaStream (not served here): a stream of tracks, named by its id.
package livekit.org.webrtc;

public class MediaStream {
    public final String id;

    public MediaStream(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[" + this.id + "]";
    }
}
