/*
 * Stands for a library type that the merged abstract base of CallRingController names in its abstract signatures only; no member is called on it.
 */
package unnamed;

public interface CallHandle {
}
