// Stands for the unidentified library event type EventSink.onEvent receives (R8-renamed); no
// member of it is used.
package unnamed;

public interface Event {
}
