/*
 * Stands for kotlinx-coroutines' platformExceptionHandlers: the CoroutineExceptionHandler
 * services found by ServiceLoader, tried before the thread's uncaught handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlers {

    public static final List handlers = load();

    private ExceptionHandlers() {
    }

    private static List load() {
        List<CoroutineExceptionHandler> found = new ArrayList<>();
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class,
                CoroutineExceptionHandler.class.getClassLoader())) {
            found.add(handler);
        }
        return Collections.unmodifiableList(found);
    }
}
