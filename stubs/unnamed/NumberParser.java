/*
 * Stands for kotlin-stdlib's String.toLongOrNull (kotlin.text.StringsKt), which R8 renamed.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class NumberParser {

    private NumberParser() {
    }

    /** The decimal value, or null when the text is not a Long. */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
