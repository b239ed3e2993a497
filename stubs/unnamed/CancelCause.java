/* Stands for kotlinx-coroutines' JobCancellationException: the cause a job is cancelled with. */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelCause extends CancellationException {

    public final transient Object job;

    public CancelCause(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}
