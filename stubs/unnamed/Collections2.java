// Stands for kotlin's CollectionsKt (Iterables part): collectionSizeOrDefault, renamed.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class Collections2 {

    private Collections2() {
    }

    /** kotlin Iterable.collectionSizeOrDefault(default): the size of a Collection, else fallback. */
    public static int capacityFor(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
