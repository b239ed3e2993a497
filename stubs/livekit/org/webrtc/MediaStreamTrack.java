// Stands for LiveKit WebRTC's MediaStreamTrack: only its MediaType enum is used here.
package livekit.org.webrtc;

public class MediaStreamTrack {

    public enum MediaType {
        MEDIA_TYPE_AUDIO,
        MEDIA_TYPE_VIDEO
    }
}
