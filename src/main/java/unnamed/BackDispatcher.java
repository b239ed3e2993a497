package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

/**
 * Hands Back to the most recently added enabled callback whose owner still lives; without one the
 * fallback runs.
 */
public final class BackDispatcher {
    private final Runnable fallback;
    private final ArrayList<Object[]> callbacks = new ArrayList<>();
    /** The system's back dispatcher (API 33+), handed over once the host is created. */
    public OnBackInvokedDispatcher dispatcher;
    /** Hands a Back the system reports to onBackPressed. */
    public final OnBackInvokedCallback callback = this::onBackPressed;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public final void addCallback(LifecycleProvider owner, Switchable callback) {
        if (owner.lifecycle().state == LifecycleState.DESTROYED) {
            return;
        }
        this.callbacks.add(new Object[]{owner, callback});
    }

    public final void onBackPressed() {
        for (int i = this.callbacks.size() - 1; i >= 0; i--) {
            LifecycleProvider owner = (LifecycleProvider) this.callbacks.get(i)[0];
            Switchable callback = (Switchable) this.callbacks.get(i)[1];
            if (callback.enabled && owner.lifecycle().state != LifecycleState.DESTROYED) {
                callback.notifyChanged();
                return;
            }
        }
        this.fallback.run();
    }

    /**
     * Registers the callback with the system's back dispatcher, if the host has handed one over.
     */
    public final void register(OnBackInvokedCallback callback) {
        if (this.dispatcher != null) {
            this.dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        }
    }
}
