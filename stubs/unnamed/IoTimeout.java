/*
 * Stands for okio's Timeout (okio is not on the class path): a timeout in nanoseconds and an
 * optional deadline on System.nanoTime(), both of which may be set, cleared and checked.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class IoTimeout {

    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    public IoTimeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return this.timeoutNanos;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    public long deadlineNanos() {
        if (!this.hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return this.deadlineNanoTime;
    }

    public IoTimeout deadline(long deadlineNanos) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanos;
        return this;
    }

    public IoTimeout clearTimeout() {
        this.timeoutNanos = 0;
        return this;
    }

    public IoTimeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (this.hasDeadline && this.deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
