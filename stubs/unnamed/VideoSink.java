// Stands for LiveKit WebRTC's EglRenderer (not served here): the GL state released when the
// renderer is torn down. livekit.org.webrtc.VideoSink, the frame sink interface, is another class.
package unnamed;

import java.util.ArrayList;

public class VideoSink {
    public Renderer renderer;
    public GlResource textureHelper;
    public GlResource framebuffer;
    public livekit.org.webrtc.EglBase eglBase;
    public final ArrayList pendingFrames = new ArrayList();
    public final ArrayList frameListeners = new ArrayList();

    public void log(String message) {
    }
}
