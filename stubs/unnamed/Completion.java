// Stands for Play services' TaskCompletionSource (not served here): it completes target.
package unnamed;

public final class Completion {
    public final CompletionTarget target = new CompletionTarget();

    public final void complete(Object result) {
        this.target.result = result;
    }
}
