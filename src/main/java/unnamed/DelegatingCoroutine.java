/*
 * Coroutine that wraps a ServiceScope and forwards its channel operations (runWith, poll,
 * iteration, select) to that scope while tying the two lifetimes together. Cancelling this
 * coroutine cancels the scope first and then itself. Completing it cancels the scope quietly. A
 * failure is offered to the scope and is reported only if the scope refuses it and the caller has
 * not already handled it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class DelegatingCoroutine extends CoroutineBase implements SubscribeRequest, ChannelAccess {
    public final ServiceScope scope;

    public DelegatingCoroutine(CoroutineContextHolder parentContext, ServiceScope _delegate) {
        super(parentContext, true);
        scope = _delegate;
    }

    @Override
    public final Object runWith(Invocation invocation, Object param) {
        return scope.runWith(invocation, param);
    }

    @Override
    public final void onFailure(Throwable throwable, boolean handled) {
        if (!scope.cancelInternal(throwable, false)) {
            if (handled) return;
            ErrorReporter.report(context, throwable);
        }
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object result = state();
        // A coroutine that has already failed or is already cancelling returns early, so repeated
        // cancels do nothing; a null cause becomes a default CancelCause that carries this
        // coroutine.
        if (result instanceof ThrowableHolder || (result instanceof PendingState && ((PendingState) result).isCancelling())) return;
        if (cancellationException == null) cancellationException = new CancelCause(cancellationMessage(), null, this);
        cancelSelf(cancellationException);
    }

    @Override public final void onCompleted(Object result) { CallUtils.cancelQuietly(scope); }
    @Override public final Object poll()                     { return scope.poll(); }
    @Override public final ScopeIterator iterator()          { return new ScopeIterator(scope); }
    @Override public final Object selectValue(SequenceSource select) { return ServiceScope.receiveResult(scope, select); }
    @Override public final void cancelSelf(CancellationException cancellationException) {
        // The scope is cancelled before this coroutine's own cancellation runs.
        scope.cancelInternal(cancellationException, true);
        cancelImpl(cancellationException);
    }
}
