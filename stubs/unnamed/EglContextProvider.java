// Stands for WebRTC's EglBase.Context: a marker for the EGL context a renderer shares.
package unnamed;

public interface EglContextProvider {
}
