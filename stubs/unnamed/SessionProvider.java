/*
 * Stands for kotlinx-coroutines' Flow as the merged code names it; no member is called on it here.
 */
package unnamed;

public interface SessionProvider {
}
