// Stands for a cancellation token (library not identified): whether the pending notification
// was cancelled.
package unnamed;

public interface Canceller {
    boolean isCancelled();
}
