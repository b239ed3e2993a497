// Stands for kotlin's StringsKt (StringsJVM part): startsWith and equals with ignoreCase, renamed.
package unnamed;

import kotlin.text.StringsKt;

public final class StringSearch {

    private StringSearch() {
    }

    /** kotlin String.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** kotlin String?.equals(other, ignoreCase = true): two nulls are equal, one null is not. */
    public static boolean textEquals(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
