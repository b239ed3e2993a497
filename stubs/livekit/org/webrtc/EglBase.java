// Stands for LiveKit WebRTC's EglBase (not served here): the global EGL lock and the calls made on
// a renderer's EGL context.
package livekit.org.webrtc;

public interface EglBase {
    Object lock = new Object();

    void detachCurrent();

    void releaseSurface();

    void release();
}
