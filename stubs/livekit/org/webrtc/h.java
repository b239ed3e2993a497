// Stands for LiveKit WebRTC's EglBase (R8 name h; not served here): the global EGL lock and the
// calls made on a renderer's EGL context.
package livekit.org.webrtc;

public interface h {
    Object a = new Object();

    void m();

    void f();

    void release();
}
