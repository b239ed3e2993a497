// Stands for kotlin.text.StringsKt (R8-renamed): the string helpers the app and library code call,
// handing on to the served kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {}

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * The part after the last delimiter, or the whole text when it has none.
     */
    public static String substringAfterLast(String text, char delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }

    /**
     * The $default form of indexOf: mask bit 4 means ignoreCase was left at its default (false).
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }
}
