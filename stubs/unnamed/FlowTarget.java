// Stands for the target a kotlinx-coroutines flow (R8-renamed) delivers to.
package unnamed;

public interface FlowTarget {
}
