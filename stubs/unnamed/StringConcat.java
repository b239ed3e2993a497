/*
 * Stands for code R8 outlined from the generated members of Kotlin data classes (hashCode and
 * toString), shared under one renamed class: the hash step and the text joins.
 */
package unnamed;

public final class StringConcat {

    private StringConcat() {
    }

    /** One step of a data class's hashCode: (hash + value's hash, 0 for null) * multiplier. */
    public static int combineHash(int hash, Object value, int multiplier) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }

    /** Outlined three-piece string template: first + middle + last. */
    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    /** A data class's one-field toString: prefix, value, closing character. */
    public static String join(String prefix, String value, char end) {
        return prefix + value + end;
    }

    /** The start of a data class's toString: the texts in order, left open for more. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** The end of a data class's toString begun by startBuilder. */
    public static String finishBuilder(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
