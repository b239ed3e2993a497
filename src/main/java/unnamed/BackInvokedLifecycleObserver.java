/*
 * Reacts to ON_CREATE alone: it fetches the dispatcher from the host through BackInvokedApi and
 * stores it on the owner before registering the owner's own callback.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

/*
 * Hands the host's OnBackInvokedDispatcher to the back dispatcher once the
 * ON_CREATE event arrives.
 */
public final class BackInvokedLifecycleObserver implements StateChangeObserver {
    public final BackDispatcher owner;
    public final BackHost callback;

    public BackInvokedLifecycleObserver(BackDispatcher owner, BackHost onBackPressedCallback) {
        this.owner = owner;
        this.callback = onBackPressedCallback;
    }

    @Override
    public final void onStateChanged(LifecycleHolder source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher dispatcher = BackInvokedApi.getDispatcher(this.callback);
            this.owner.dispatcher = dispatcher;
            // Registration follows the assignment, so the owner already holds the dispatcher when
            // register runs.
            this.owner.register(this.owner.callback);
        }
    }
}
