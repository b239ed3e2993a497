package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetHolder implements ValueSupplier {
    public volatile Set pendingSets;
    public volatile Set resolvedSet;

    /**
     * resolvedSet is volatile, so only the first caller builds it under the lock and later calls
     * skip locking.
     */
    public final Object get() {
        if (this.resolvedSet == null) {
            LazySetHolder lazySetHolder = this;
            synchronized (lazySetHolder) {
                if (this.resolvedSet == null) {
                    this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        Set set = (Set)this.pendingSets;
                        for (Object source : set) {
                            this.resolvedSet.add(((ValueSupplier)source).get());
                        }
                        // The pending sources are read only on that first pass and then dropped.
                        this.pendingSets = null;
                    }
                }
            }
        }
        // Callers get a read-only view.
        return Collections.unmodifiableSet((Set)this.resolvedSet);
    }
}
