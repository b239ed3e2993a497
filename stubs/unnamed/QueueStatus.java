/*
 * Stands for AbstractFuture.Listener: a listener of the future; TOMBSTONE marks the list as
 * already run.
 */
package unnamed;

public final class QueueStatus {

    public static final QueueStatus TOMBSTONE = new QueueStatus();
}
