// Stands for the owner of a serial executor's running task (the library is not identified):
// release() lets the executor start the next queued task.
package unnamed;

public interface ScopedLock {
    void release();
}
