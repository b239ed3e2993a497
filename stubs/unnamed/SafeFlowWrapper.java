/*
 * Stands for kotlinx-coroutines' DistinctFlowImpl: the flow returned by distinctUntilChanged,
 * which wraps the upstream flow once.
 */
package unnamed;

public final class SafeFlowWrapper implements SessionProvider {

    public final SessionProvider upstream;

    public SafeFlowWrapper(SessionProvider upstream) {
        this.upstream = upstream;
    }
}
