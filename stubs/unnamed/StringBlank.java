/*
 * Stands for pieces of kotlin-stdlib's kotlin.text.StringsKt (isBlank, trim, take, removePrefix,
 * substringAfter, split, indexOf) that R8 outlined under one invented name. Each member hands on
 * to the served kotlin-stdlib.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringBlank {

    private StringBlank() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimmed(String text) {
        return StringsKt.trim(text);
    }

    /* Kotlin's take(n): the first n chars, or the whole text when it is shorter. */
    public static String take(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static String takeFirst(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static String truncate(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /* Kotlin's substringAfter with its default: the whole text when the delimiter is missing. */
    public static String substringAfter(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    public static List<String> split(String text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /* indexOf$default: the mask's bit 4 leaves ignoreCase at its default, false. */
    public static int indexOf(String text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }
}
