/*
 * Wraps a CoroutineContextHolder together with a Throwable. All four context operations are
 * forwarded to delegate, so the exception is visible only to code that reads the field.
 */
package unnamed;

public final class ExceptionContext implements CoroutineContextHolder {
    public final CoroutineContextHolder delegate;
    public final Throwable exception;

    public ExceptionContext(CoroutineContextHolder coroutineContextHolder, Throwable exception) {
        this.delegate = coroutineContextHolder;
        this.exception = exception;
    }

    @Override // unnamed.CoroutineContextHolder
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    /**
     * The result comes from delegate, so it is no longer an ExceptionContext and loses the
     * exception; minusKey behaves the same way.
     */
    @Override // unnamed.CoroutineContextHolder
    public final CoroutineContextHolder plus(CoroutineContextHolder coroutineContextHolder) {
        return this.delegate.plus(coroutineContextHolder);
    }

    @Override // unnamed.CoroutineContextHolder
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override // unnamed.CoroutineContextHolder
    public final CoroutineContextHolder minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }
}
