/*
 * Stands for kotlinx-coroutines' StateFlow (already distinct, so distinctUntilChanged returns it
 * as it is); no member is called on it here.
 */
package unnamed;

public interface SignalClient extends SessionProvider {
}
