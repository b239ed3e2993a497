package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread, so a task listener runs on the thread that
 * completes the task (Play services' TaskExecutors-style direct executor).
 */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
