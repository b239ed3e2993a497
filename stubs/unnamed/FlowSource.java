/*
 * Stands for kotlinx-coroutines' Flow as the source of a buffered channel flow; no member is
 * called on it here.
 */
package unnamed;

public interface FlowSource extends SessionProvider {
}
