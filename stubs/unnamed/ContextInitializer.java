// Stands for the LiveKit SDK's LiveKit.init(context) (R8-renamed; not served here), which loads
// the native WebRTC library and keeps the application context. The stand-in has nothing to load.
package unnamed;

import android.content.Context;

public final class ContextInitializer {
    public static volatile Context appContext;

    private ContextInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
