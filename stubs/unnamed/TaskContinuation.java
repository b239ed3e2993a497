// Stands for Play services' tasks Continuation (R8-renamed; Play services are not served): maps a
// finished task to a result.
package unnamed;

public interface TaskContinuation {
    Object onComplete(PendingTask task);
}
