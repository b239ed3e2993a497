// Stands for kotlin's ArraysKt (ArraysJVM and _Arrays parts): asList, asIterable, filterNotNull,
// copyOfRange, renamed.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** kotlin Array.asList(): a fixed-size list view of the array. */
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    /** kotlin Array.asIterable(). */
    public static Iterable toIterable(Object[] array) {
        return ArraysKt.asIterable(array);
    }

    /** kotlin Array.filterNotNull(): a new list of the non-null elements, in order. */
    public static List nonNullList(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** kotlin ByteArray.copyOfRange(0, toIndex). */
    public static byte[] copyRange(byte[] array, int toIndex) {
        return ArraysKt.copyOfRange(array, 0, toIndex);
    }

    /** kotlin ByteArray.plus(ByteArray): the first array followed by the second, in a new one. */
    public static byte[] plus(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }
}
