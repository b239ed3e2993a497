/*
 * Stands for AbstractFuture's own atomic fields: the waiter list, the listener list and the value.
 * They are volatile so field updaters can reach them.
 */
package unnamed;

public class QueueOwner {

    public volatile QueueNode tail;
    public volatile QueueStatus status;
    public volatile Object node;
}
