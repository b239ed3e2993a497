/*
 * Stands for kotlinx-coroutines' internal.SystemPropsKt as MainDispatcherLoader reads it; the
 * value is only read, never used.
 */
package unnamed;

public final class SystemProps {

    public static final int DEFAULT_VALUE = 0;

    private SystemProps() {
    }
}
