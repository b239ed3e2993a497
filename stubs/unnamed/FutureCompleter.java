// Stands for the completer of a resolvable future (androidx.concurrent style): value is the
// future it completes.
package unnamed;

public final class FutureCompleter {
    public final FutureValue value;

    public FutureCompleter(FutureValue value) {
        this.value = value;
    }

    /** The task failed: the future holds the failure unless it was already completed. */
    public final void setError(Exception error) {
        if (FutureUtils.RESULT_UPDATER.compareAndSet(this.value, null, error)) {
            FutureUtils.complete(this.value);
        }
    }
}
