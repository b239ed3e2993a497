// Stands for LiveKit WebRTC's MediaStreamTrack (not served here): a track's id and kind and its
// MediaType enum.
package livekit.org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private final String kind;

    public MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return this.id;
    }

    /** "audio" or "video". */
    public String kind() {
        return this.kind;
    }

    public enum MediaType {
        MEDIA_TYPE_AUDIO,
        MEDIA_TYPE_VIDEO
    }
}
