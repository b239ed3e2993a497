// Stands for kotlin's SetsKt (_Sets part): Set.plus(elements), renamed.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetHelpers {

    private SetHelpers() {
    }

    /** kotlin Set.plus(elements: Iterable): a new insertion-ordered set holding both. */
    public static LinkedHashSet union(Set first, Iterable second) {
        LinkedHashSet result = new LinkedHashSet(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }
}
