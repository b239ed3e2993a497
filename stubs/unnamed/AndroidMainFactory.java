/*
 * Stands for kotlinx-coroutines-android's AndroidDispatcherFactory, the MainDispatcherFactory
 * MainDispatcherHolder finds; no member of it is called.
 */
package unnamed;

public final class AndroidMainFactory {
}
