/* Stands for the unidentified handler a Tracker accepts; no member of it is used. */
package unnamed;

public interface TrackerHandler {
}
