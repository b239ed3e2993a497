/* Stands for kotlinx-coroutines' CoroutineExceptionHandler in the CoroutineContextHolder stand-in. */
package unnamed;

public interface ExceptionHandler {

    void handleException(CoroutineContextHolder context, Throwable exception);
}
