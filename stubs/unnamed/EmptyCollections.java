/*
 * Stands for kotlin-stdlib's kotlin.collections.EmptyList (internal there), reached through
 * CollectionsKt.emptyList().
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyCollections {

    public static final List LIST = CollectionsKt.emptyList();

    private EmptyCollections() {
    }
}
