/*
 * Returns the set of int arrays built by CallUtils.loadEmojiConsistencySet.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> of() {
        return CallUtils.loadEmojiConsistencySet();
    }
}
