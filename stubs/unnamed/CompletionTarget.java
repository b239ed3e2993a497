// Stands for Play services' Task implementation (not served here): the result or the failure.
package unnamed;

public final class CompletionTarget {
    public volatile Object result;
    public volatile Exception failure;

    public final void fail(Exception e) {
        this.failure = e;
    }
}
