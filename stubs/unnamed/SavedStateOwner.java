// Stands for androidx's LifecycleOwner as savedstate sees it (R8-renamed): its lifecycle and the
// state that lifecycle is in. Not unnamed.LifecycleHolder, which is the lifecycle itself.
package unnamed;

public class SavedStateOwner {
    /** androidx Lifecycle, by its current state. */
    public static final class Lifecycle {
        public LifecycleState currentState = LifecycleState.INITIALIZED;
    }

    public final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
