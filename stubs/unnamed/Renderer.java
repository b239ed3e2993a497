// Stands for LiveKit WebRTC's RendererCommon.GlDrawer (not served here).
package unnamed;

public interface Renderer {
    void dispose();
}
