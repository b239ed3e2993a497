// Stands for Play services' cloudmessaging continuations (R8-merged): BUNDLE_RESULT maps a task
// to its bundle.
package unnamed;

public final class ResultMappers {
    public static final TaskContinuation BUNDLE_RESULT = task -> task.getResult();

    private ResultMappers() {}
}
