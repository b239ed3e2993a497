/*
 * Stands for kotlinx-coroutines' AbstractCoroutine (JobSupport) as DelegatingCoroutine
 * (ProducerCoroutine) extends it, in plain Java: the context, the state (null while active, a
 * ThrowableHolder once failed) and the cancellation path that reports to onFailure.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CoroutineBase {

    public final CoroutineContextHolder context;
    private volatile Object state;

    protected CoroutineBase(CoroutineContextHolder parentContext, boolean active) {
        this.context = parentContext;
    }

    public final Object state() {
        return this.state;
    }

    protected String cancellationMessage() {
        return "Job was cancelled";
    }

    public boolean cancelImpl(Throwable cause) {
        synchronized (this) {
            if (this.state instanceof ThrowableHolder) {
                return false;
            }
            this.state = new ThrowableHolder(cause, false);
        }
        onFailure(cause, false);
        return true;
    }

    public void cancel(CancellationException cancellationException) {
        cancelSelf(cancellationException != null ? cancellationException : new CancelCause(cancellationMessage(), null, this));
    }

    public void cancelSelf(CancellationException cancellationException) {
        cancelImpl(cancellationException);
    }

    public void onFailure(Throwable throwable, boolean handled) {
    }

    public void onCompleted(Object result) {
    }
}
