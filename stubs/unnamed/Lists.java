// Stands for kotlin's CollectionsKt (_Collections part): toSet, first, firstOrNull,
// joinToString, plus(element), toList, renamed.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class Lists {

    private Lists() {
    }

    /** kotlin Iterable.toSet(): a read-only set keeping the first-seen order. */
    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** kotlin listOf(element): an immutable one-element list. */
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin List.first(): throws NoSuchElementException on an empty list. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    /** kotlin Iterable.first(): the first in iteration order; NoSuchElementException when empty. */
    public static Object first(Iterable items) {
        return CollectionsKt.first(items);
    }

    /** kotlin List.firstOrNull(). */
    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * kotlin joinToString$default: each bit of mask set means "use the default" for that
     * parameter (2 prefix "", 4 postfix "", 8 limit -1, 16 truncated "...", 32 transform null).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    /** kotlin Collection.plus(element): a new list with element appended at the end. */
    public static ArrayList sortedWith(Collection items, Object element) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }

    /** kotlin Iterable.toList(): a read-only copy. */
    public static List copyOf(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
