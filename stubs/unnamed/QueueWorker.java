// Stands for Guava's SequentialExecutor.QueueWorker (as Firebase bundles it, R8-renamed): the
// task that runs the queued runnables of a SequentialExecutor one after another.
package unnamed;

public final class QueueWorker implements Runnable {
    public final SequentialExecutor owner;

    public QueueWorker(SequentialExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SequentialExecutor executor = owner;
        while (true) {
            Runnable task;
            synchronized (executor.queue) {
                if (executor.state != 4) {
                    // Marks the start of a drain: state 4 running, and a new run number.
                    executor.runCount++;
                    executor.state = 4;
                }
                task = (Runnable) executor.queue.poll();
                if (task == null) {
                    executor.state = 1;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                SequentialExecutor.log.log(java.util.logging.Level.SEVERE, "Exception while executing runnable " + task, e);
            }
        }
    }
}
