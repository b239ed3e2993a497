// Stands for a kotlinx-coroutines flow (R8-renamed) whose values are delivered to a target.
package unnamed;

public interface PendingFlow {
    void deliverTo(FlowTarget target);
}
