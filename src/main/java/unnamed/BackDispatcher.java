package unnamed;

import java.util.ArrayList;

/**
 * Hands Back to the most recently added enabled callback whose owner still lives; without one the
 * fallback runs.
 */
public final class BackDispatcher {
    private final Runnable fallback;
    private final ArrayList<Object[]> callbacks = new ArrayList<>();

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
}
