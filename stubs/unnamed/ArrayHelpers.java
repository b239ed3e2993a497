// Stands for kotlin's ArraysKt/SetsKt/CollectionsKt array helpers: setOf(vararg), asList,
// addAll(collection, array), listOfNotNull(vararg), renamed.
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ArrayHelpers {

    private ArrayHelpers() {
    }

    /** kotlin setOf(vararg elements): a read-only set keeping the array's order. */
    public static Set toSet(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    /** kotlin Array.asList(), used where a Collection is wanted (contains checks). */
    public static Collection toCollection(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** kotlin MutableCollection.addAll(elements: Array). */
    public static boolean addAll(Collection target, Object[] elements) {
        return CollectionsKt.addAll(target, elements);
    }

    /** kotlin listOfNotNull(vararg elements). */
    public static List listOfNonNull(Object[] elements) {
        return ArraysKt.filterNotNull(elements);
    }
}
