/*
 * Holds an EGL context so it can be passed as an EglContextProvider.
 */
package unnamed;

import javax.microedition.khronos.egl.EGLContext;

public final class EglContextWrapper implements EglContextProvider {
    public final EGLContext context;

    public EglContextWrapper(EGLContext context) {
        this.context = context;
    }
}
