/*
 * Stands for kotlin-stdlib's CoroutineContext as the merged code names it; no member is called on
 * it from CallRingController.
 */
package unnamed;

public interface CoroutineContextHolder {

    // CoroutineContext's own operations, as ExceptionContext (DownstreamExceptionContext) forwards them.
    Object fold(Object initial, kotlin.jvm.functions.Function2 operation);

    CoroutineContextHolder plus(CoroutineContextHolder context);

    ContextElement get(ContextKey key);

    CoroutineContextHolder minusKey(ContextKey key);
}
