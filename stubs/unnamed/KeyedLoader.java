/*
 * Stands for the unidentified owner of the suspend function load(String) ResumeContinuation is the
 * state machine of.
 */
package unnamed;

public interface KeyedLoader {

    Object load(String key, ResumableBase continuation);
}
