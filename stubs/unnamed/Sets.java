// Stands for kotlin's SetsKt: setOf(vararg), renamed.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Sets {

    private Sets() {
    }

    /** kotlin setOf(vararg elements): a read-only set keeping the array's order. */
    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
