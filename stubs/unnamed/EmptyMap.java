/*
 * Stands for kotlin-stdlib's kotlin.collections.EmptyMap (internal there), reached through
 * MapsKt.emptyMap(): the shared read-only empty map.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMap {

    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
