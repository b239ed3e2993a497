/* Stands for the unidentified projector Tracker.apply receives; no member of it is used. */
package unnamed;

public interface Projector {
}
