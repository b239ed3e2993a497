/*
 * Stands for string-building helpers that R8 outlined from kotlin-stdlib (the message of a
 * lateinit failure, the range message of AbstractList's index checks).
 */
package unnamed;

public final class Messages {

    private Messages() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /* For example (4, 2, "startIndex: ", " > endIndex: ") gives "startIndex: 4 > endIndex: 2". */
    public static String rangeMessage(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
