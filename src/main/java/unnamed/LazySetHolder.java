/*
 * Builds a set on the first get() from the values of the suppliers in pendingSets, then serves
 * that set read-only to later callers. The volatile field plus the lock give double-checked
 * initialization, so the suppliers are not read again after a build succeeds.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetHolder implements ValueSupplier {
    public volatile Set pendingSets;
    public volatile Set resolvedSet;

    public final Object get() {
        if (this.resolvedSet == null) {
            LazySetHolder lazySetHolder = this;
            synchronized (lazySetHolder) {
                if (this.resolvedSet == null) {
                    // This set drops duplicate values and throws on null, so every supplier must
                    // return a non-null value.
                    Set filled = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        Set set = (Set)this.pendingSets;
                        // pendingSets must be filled before the first get().
                        for (Object source : set) {
                            filled.add(((ValueSupplier)source).get());
                        }
                        this.pendingSets = null;
                    }
                    // Set only once filled, so a caller that skips the lock never sees it part-built.
                    this.resolvedSet = filled;
                }
            }
        }
        // Each call returns a new unmodifiable view of the same shared set.
        return Collections.unmodifiableSet((Set)this.resolvedSet);
    }
}
