// Stands for R8's outline of an API 33 call (OnBackInvokedDispatcher.registerOnBackInvokedCallback),
// kept in its own class so that older devices never load it.
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCompat {
    private BackCompat() {
    }

    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
