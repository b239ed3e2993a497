/*
 * Carries a fixed EGLContext as an EglContextProvider implementation.
 */
package unnamed;

import android.opengl.EGLContext;

public final class EglContextHolder implements EglContextProvider {
    public final EGLContext eglContext;

    public EglContextHolder(EGLContext eglContext) {
        this.eglContext = eglContext;
    }
}
