/*
 * Stands for kotlin-stdlib's CoroutineContext as the merged code names it; no member is called on
 * it from CallRingController.
 */
package unnamed;

public interface CoroutineContextHolder {
}
