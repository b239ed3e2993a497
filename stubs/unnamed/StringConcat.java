/*
 * Stands for code R8 outlined from the generated members of Kotlin data classes (hashCode and
 * toString), shared under one renamed class. Only the hash step is used here.
 */
package unnamed;

public final class StringConcat {

    private StringConcat() {
    }

    /** One step of a data class's hashCode: (hash + value.hashCode()) * multiplier. */
    public static int combineHash(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Outlined three-piece string template: first + middle + last. */
    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }
}
