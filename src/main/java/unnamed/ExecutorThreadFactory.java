package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the calls plug-in's network worker: one named daemon thread, so it never keeps the process
 * alive.
 */
public final class ExecutorThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        final Thread thread = new Thread(runnable, "ondeo-reseau");
        thread.setDaemon(true);
        return thread;
    }
}
