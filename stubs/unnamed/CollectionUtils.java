// Stands for kotlin's CollectionsKt (CollectionsJVM part): listOf(element), renamed.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** kotlin listOf(element): a read-only list of that one element. */
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
