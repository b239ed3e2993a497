package unnamed;

/**
 * The lifecycle states, lowest first, so that compareTo tells whether a state is at least another.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
