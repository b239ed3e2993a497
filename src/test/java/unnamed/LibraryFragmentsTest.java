/*
 * Checks two behaviours of library code. Reporting a coroutine failure should hand its context to
 * the handler listed in META-INF/services and then pass the failure to the current thread's
 * uncaught-exception handler. A thread that reads the lazy holder while the holder is still
 * filling its set from pending suppliers should get the filled set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LibraryFragmentsTest {

    /** Registered in META-INF/services, as a coroutine exception handler of the platform. */
    public static final class Recorder implements ExceptionHandler {
        /**
         * Static and never cleared, so it keeps every context reported in this JVM; the first test
         * expects exactly one entry.
         */
        static final List<CoroutineContextHolder> contexts = new ArrayList<>();

        @Override
        public void handleException(CoroutineContextHolder context, Throwable exception) {
            contexts.add(context);
        }
    }

    @Test
    public void anUncaughtCoroutineExceptionReachesTheRegisteredHandlersThenTheThread() {
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        // Captures the failure that report passes on to the thread, instead of letting it reach
        // the runner; the finally block puts the previous handler back even if report throws.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        IllegalStateException failure = new IllegalStateException("échec");
        ExceptionContext context = new ExceptionContext(null, failure);
        try {
            ErrorReporter.report(context, failure);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
        assertEquals(List.of(context), Recorder.contexts);
        assertEquals(List.of(failure), uncaught);
    }

    @Test
    public void aReaderArrivingWhileTheLazySetFillsGetsItFilled() throws Exception {
        LazySetHolder holder = new LazySetHolder();
        int[] seen = {-1};
        Thread second = new Thread(() -> seen[0] = ((Set) holder.get()).size());
        // The second reader starts while the first get() is still filling the set. join(300)
        // limits the wait, so if the second reader blocks on the fill, the first one still
        // finishes.
        ValueSupplier startsASecondReader = () -> {
            second.start();
            try {
                second.join(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return "b";
        };
        // Two suppliers give "a" and "b", so both readers should see a set of size 2.
        holder.pendingSets = new HashSet<>(Arrays.asList((ValueSupplier) () -> "a", startsASecondReader));
        assertEquals(2, ((Set) holder.get()).size());
        second.join();
        assertEquals(2, seen[0]);
    }
}
