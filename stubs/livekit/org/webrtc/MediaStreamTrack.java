// Stands for LiveKit WebRTC's MediaStreamTrack (not served here): a track's id and kind (R8
// names f and e) and its MediaType enum.
package livekit.org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private final String kind;

    public MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    /** id(). */
    public String f() {
        return this.id;
    }

    /** kind(): "audio" or "video". */
    public String e() {
        return this.kind;
    }

    public enum MediaType {
        MEDIA_TYPE_AUDIO,
        MEDIA_TYPE_VIDEO
    }
}
