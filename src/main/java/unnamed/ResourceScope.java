/*
 * Owns a ResourceRegistry and closes everything registered in it on closeAll, then runs the
 * onClosed hook that subclasses may override.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class ResourceScope {
    public final ResourceRegistry registry = new ResourceRegistry();

    public final void closeAll() {
        ResourceRegistry registry = this.registry;
        // closes every registered resource only once
        if (!registry.closed) {
            // The flag is set before taking the lock, so later calls skip closing yet still reach
            // onClosed; keyed entries are closed but their map is kept, while the list is emptied.
            registry.closed = true;
            synchronized (registry.lock) {
                for (AutoCloseable closeable : (Collection<AutoCloseable>) registry.keyedCloseables.values()) {
                    ResourceRegistry.closeResource(closeable);
                }
                Iterator iterator = registry.closeables.iterator();
                while (iterator.hasNext()) {
                    ResourceRegistry.closeResource((AutoCloseable) iterator.next());
                }
                registry.closeables.clear();
            }
        }
        onClosed();
    }

    public void onClosed() {
    }
}
