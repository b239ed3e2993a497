/*
 * CancellationException that keeps the given TimeoutRunnable in job, which is transient and so is
 * not serialized.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineCancellationException extends CancellationException {
    public final transient kotlinx.coroutines.Job job;

    public CoroutineCancellationException(String message, TimeoutRunnable timeoutRunnable) {
        super(message);
        this.job = timeoutRunnable;
    }
}
