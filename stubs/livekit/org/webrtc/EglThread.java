// Stands for LiveKit WebRTC's EglThread (not served here): handler is the Handler of the render
// thread, where the renderer posts its tasks.
package livekit.org.webrtc;

import android.os.Handler;

public class EglThread {
    public final Handler handler;

    public EglThread(Handler handler) {
        this.handler = handler;
    }
}
