// Stands for Play services' internal task listener removal callback (R8-renamed): told to drop
// a listener once its task is done.
package unnamed;

public interface CompletionListener {
    void removeListener(PendingTask listener);
}
