package unnamed;

/**
 * Passes lifecycle events to one observer and tracks the state it was last told about.
 * <p>
 * While the observer runs, {@link #currentState} holds the lower of the old and the new state.
 */
public final class LifecycleDispatcher {
    public LifecycleState currentState;
    public StateChangeObserver observer;

    public final void dispatchEvent(LifecycleHolder owner, LifecycleEvent event) {
        LifecycleState newState = event.getTargetState();

        LifecycleState oldState = this.currentState;

        // Moving down, for example from RESUMED to STARTED, shows STARTED during the callback.
        // Moving up, for example from CREATED to STARTED, keeps CREATED until the observer
        // returns.
        LifecycleState newState2 = newState.compareTo(oldState) < 0 ? newState : oldState;
        this.currentState = newState2;

        observer.onStateChanged(owner, event);

        // If the observer throws, this line is skipped and the lower state stays.
        this.currentState = newState;
    }
}
