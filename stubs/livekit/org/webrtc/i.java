// Stands for LiveKit WebRTC's EglRenderer handler holder (R8 name i; not served here): b is the
// Handler of the render thread, where the renderer posts its tasks.
package livekit.org.webrtc;

import android.os.Handler;

public class i {
    public final Handler b;

    public i(Handler b) {
        this.b = b;
    }
}
