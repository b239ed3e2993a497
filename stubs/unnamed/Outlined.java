/*
 * Stands for the string-concatenation helper R8 outlined from Jackson messages: joins its pieces in order.
 */
package unnamed;

public final class Outlined {
    private Outlined() {
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
