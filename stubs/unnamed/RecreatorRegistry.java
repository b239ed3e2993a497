// Stands for androidx savedstate's Recreator.SavedStateProvider (R8-renamed): the class names
// to recreate after a restore.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class RecreatorRegistry {
    public final Set classNames = new LinkedHashSet();
    public final ServiceHolder registry;

    public RecreatorRegistry(ServiceHolder registry) {
        this.registry = registry;
    }
}
