/*
 * Stands for androidx.concurrent's (Guava's) AbstractFuture.AtomicHelper: the atomic operations
 * AbstractFuture needs on its waiter nodes and on its own fields. R8 gave it the name of the app's
 * ErrorReporter, a different class, so it has its own name here.
 */
package unnamed;

public abstract class AtomicHelper {

    public abstract void lazySetNext(QueueNode target, QueueNode value);

    public abstract void lazySetThread(QueueNode target, Thread value);

    public abstract boolean compareAndSetStatus(QueueOwner owner, QueueStatus expect);

    public abstract boolean compareAndSetNext(QueueOwner owner, QueueNode expect, QueueNode update);

    public abstract boolean compareAndSetObject(QueueOwner owner, Object expect, Object update);
}
