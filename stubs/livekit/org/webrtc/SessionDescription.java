// Stands for LiveKit WebRTC's SessionDescription (not served here): an SDP text and its type,
// under the R8 names the SDK fragments use (a = type, b = description).
package livekit.org.webrtc;

public final class SessionDescription {
    public final Type a;
    public final String b;

    public SessionDescription(Type type, String description) {
        this.a = type;
        this.b = description;
    }

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER,
        ROLLBACK,
    }
}
