/*
 * When run, cancels its continuation's job with a message naming the timeout, such as "Timed out
 * waiting for 500 ms". nameString appends the same duration to the job's name.
 */
package unnamed;

public final class TimeoutRunnable extends ScopedJob implements Runnable {
    public final long timeoutMillis;

    public TimeoutRunnable(long timeoutMillis, ResumableBase continuation) {
        super(continuation, continuation.getContext());
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeoutMillis + ')';
    }

    @Override
    public final void run() {
        ContextUtils.checkContext(this.continuation);
        String message = "Timed out waiting for " + this.timeoutMillis + " ms";
        // The timeout cause is CoroutineCancellationException (TimeoutCancellationException).
        cancelWith(new CoroutineCancellationException(message, this));
    }
}
