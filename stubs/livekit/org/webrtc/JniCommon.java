// Stands for LiveKit WebRTC's JniCommon (not served here): reference counting of native objects.
// No native object exists under the stand-in, so releasing a reference does nothing.
package livekit.org.webrtc;

public final class JniCommon {
    private JniCommon() {
    }

    public static void nativeReleaseRef(long ref) {
    }
}
