// Stands for the GL helpers LiveKit WebRTC's EglRenderer releases (VideoFrameDrawer,
// GlTextureFrameBuffer; not served here).
package unnamed;

public interface GlResource {
    void release();
}
