package unnamed;

/**
 * The current lifecycle state of its owner.
 */
public final class LifecycleHolder {
    public volatile LifecycleState state = LifecycleState.INITIALIZED;
}
