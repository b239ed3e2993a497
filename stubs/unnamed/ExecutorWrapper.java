// Stands for kotlinx-coroutines' ExecutorCoroutineDispatcherImpl (R8-renamed): an executor seen as
// a coroutine dispatcher, made through the served kotlinx-coroutines.
package unnamed;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorWrapper {
    public final Executor executor;
    public final CoroutineDispatcher dispatcher;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
        this.dispatcher = ExecutorsKt.from(executor);
    }
}
