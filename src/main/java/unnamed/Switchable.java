/*
 * Holds an enabled flag, an optional change listener and a copy-on-write observer list, which
 * tolerates changes while being iterated.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Switchable {
    public boolean enabled;
    public ChangeListener listener;
    public final CopyOnWriteArrayList observers;

    public Switchable(boolean enabled) {
        this.enabled = enabled;
        this.observers = new CopyOnWriteArrayList();
    }

    public final void setEnabled(boolean enabled) {
        // The listener, if set, is called only after the new value is stored.
        this.enabled = enabled;
        ChangeListener changeListener = this.listener;
        if (changeListener != null) {
            changeListener.get();
        }
    }

    public abstract void notifyChanged();
}
