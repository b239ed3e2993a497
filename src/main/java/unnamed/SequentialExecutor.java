/*
 * Runs submitted tasks one after another on a delegate executor by queueing them and handing one
 * shared worker to the delegate. The queue also serves as the lock guarding state and runCount,
 * and execute submits the worker only when none is already queued or running.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {

    public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());

    public final Executor executor;

    public final ArrayDeque queue = new ArrayDeque();

    // 1 idle, 2 queuing, 3 queued, 4 running
    public int state = 1;
    public final QueueWorker worker = new QueueWorker(this);

    public long runCount = 0;

    public SequentialExecutor(Executor executor) {
        Utils.checkNotNull(executor);
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        Utils.checkNotNull(runnable);
        long startCount;
        RunnableTask runnableTask;
        synchronized (this.queue) {
            int current = this.state;
            // In states 3 and 4 a worker is already submitted, so the task is only enqueued,
            // unwrapped, and the delegate is not called.
            if (current == 4 || current == 3) {
                this.queue.add(runnable);
                return;
            }
            startCount = this.runCount;
            runnableTask = new RunnableTask(runnable, 1);
            this.queue.add(runnableTask);
            this.state = 2;
        }
        try {
            this.executor.execute(this.worker);
        } catch (RuntimeException | Error th) {
            synchronized (this.queue) {
                int current = this.state;
                // If the delegate rejects the worker but the wrapped task is no longer in the
                // queue, a worker has already taken it, so the rejection is swallowed; any other
                // failure, or a task that was still queued and has now been removed, is rethrown.
                boolean removed = (current == 1 || current == 2) && this.queue.removeLastOccurrence(runnableTask);
                if (!(th instanceof RejectedExecutionException) || removed) {
                    throw th;
                }
            }
            return;
        }
        if (this.state != 2) {
            return;
        }
        synchronized (this.queue) {
            // An unchanged runCount shows the worker has not advanced since this submission, so
            // the state can move from queuing to queued.
            if (this.runCount == startCount && this.state == 2) {
                this.state = 3;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SequentialExecutor@");
        sb.append(System.identityHashCode(this));
        sb.append("{");
        sb.append(this.executor);
        sb.append("}");
        return sb.toString();
    }
}
