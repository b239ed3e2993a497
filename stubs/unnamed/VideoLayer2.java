// Stands for the LiveKit SDK's TextureViewRenderer (R8-renamed; not served here): a View that is a
// video sink. Without media it draws nothing; it records its set-up (Room.initVideoRenderer) and
// its release.
package unnamed;

import android.content.Context;
import android.view.View;

import livekit.org.webrtc.VideoSink;

public class VideoLayer2 extends View implements VideoSink {
    public boolean initialized;
    public boolean released;

    public VideoLayer2(Context context) {
        super(context);
    }

    public void init() {
        this.initialized = true;
        this.released = false;
    }

    public void release() {
        this.released = true;
        this.initialized = false;
    }
}
