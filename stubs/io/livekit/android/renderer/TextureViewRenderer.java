// Stands for the LiveKit SDK's TextureViewRenderer (not served here): a View that is a video sink.
// Without media it draws nothing; it records its set-up (Room.initVideoRenderer) and its release.
package io.livekit.android.renderer;

import android.content.Context;
import android.view.View;

import livekit.org.webrtc.VideoSink;

public class TextureViewRenderer extends View implements VideoSink {
    public boolean initialized;
    public boolean released;

    public TextureViewRenderer(Context context) {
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
