// Stands for androidx.lifecycle's LifecycleEventObserver (not served here).
package unnamed;

public interface StateChangeObserver {
    void onStateChanged(LifecycleHolder source, LifecycleEvent event);
}
