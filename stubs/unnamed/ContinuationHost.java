/*
 * Stands for the unidentified owner of the suspend function ResumableCall is the state machine
 * of: process is that function, re-entered with the continuation.
 */
package unnamed;

public interface ContinuationHost {

    Object process(Object argument, ResumableBase continuation);
}
