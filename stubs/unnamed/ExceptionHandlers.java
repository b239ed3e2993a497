/*
 * Stands for kotlinx-coroutines' platformExceptionHandlers: the ExceptionHandler services
 * (its CoroutineExceptionHandler) found by ServiceLoader, tried before the thread's uncaught
 * handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

public final class ExceptionHandlers {

    public static final List handlers = load();

    private ExceptionHandlers() {
    }

    private static List load() {
        List<ExceptionHandler> found = new ArrayList<>();
        for (ExceptionHandler handler : ServiceLoader.load(ExceptionHandler.class,
                ExceptionHandler.class.getClassLoader())) {
            found.add(handler);
        }
        return Collections.unmodifiableList(found);
    }
}
