// Stands for firebase-common's FirebaseApp (R8-renamed; Firebase is not served): the apps made in
// this process, by name, under LOCK. initialize registers the default app with its options; the
// stand-in connects to nothing.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    public static final Object LOCK = new Object();
    public static final Map<String, AppRegistry> INSTANCES = new HashMap<>();

    public final String name;
    public final Context context;
    public final AppOptions options;

    private AppRegistry(String name, Context context, AppOptions options) {
        this.name = name;
        this.context = context;
        this.options = options;
    }

    /** FirebaseApp.initializeApp(context, options): the default app, made once. */
    public static AppRegistry initialize(Context context, AppOptions options) {
        synchronized (LOCK) {
            AppRegistry app = INSTANCES.get("[DEFAULT]");
            if (app != null) {
                throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
            }
            app = new AppRegistry("[DEFAULT]", context, options);
            INSTANCES.put("[DEFAULT]", app);
            return app;
        }
    }
}
