/*
 * Groups several lazy handles with a pool and a detector; closing it closes only the resource
 * behind resourceHandle and leaves the other handles untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {

    public LazyHandle firstHandle;

    public ResourcePool pool;

    public LazyHandle secondHandle;

    public Detector detector;

    public LazyHandle resourceHandle;

    public LazyHandle lastHandle;

    @Override
    public final void close() {
        ((ManagedResource) this.resourceHandle.get()).close();
    }
}
