/*
 * Stands for AbstractFuture.Waiter: a thread waiting for the future, linked to the next waiter.
 * The fields are volatile so field updaters can reach them.
 */
package unnamed;

public final class QueueNode {

    public volatile Thread thread;
    public volatile QueueNode next;
}
