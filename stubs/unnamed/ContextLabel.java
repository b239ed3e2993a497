/*
 * Stands for kotlinx-coroutines' DiagnosticCoroutineContextException: a stackless exception whose
 * message names the coroutine context, attached as suppressed to an uncaught exception.
 */
package unnamed;

public final class ContextLabel extends RuntimeException {

    public final transient CoroutineContextHolder context;

    public ContextLabel(CoroutineContextHolder context) {
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
