package unnamed;

/**
 * The current lifecycle state of its owner.
 */
public final class LifecycleHolder {
    public volatile LifecycleState state = LifecycleState.INITIALIZED;

    /**
     * Adds an observer the way androidx's addObserver does: it gets at once the events that lead
     * up to the current state. The owner sets state directly, so no later event reaches it.
     */
    public final void post(StateChangeObserver observer) {
        for (LifecycleEvent event : new LifecycleEvent[]{LifecycleEvent.ON_CREATE, LifecycleEvent.ON_START,
                LifecycleEvent.ON_RESUME}) {
            if (event.getTargetState().compareTo(this.state) <= 0) {
                observer.onStateChanged(this, event);
            }
        }
    }
}
