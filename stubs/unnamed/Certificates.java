/*
 * Stands for OkHttp's immutableListOf (OkHttp is not served): an unmodifiable list over a copy
 * of the elements.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Certificates {

    private Certificates() {
    }

    public static List toImmutableList(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
