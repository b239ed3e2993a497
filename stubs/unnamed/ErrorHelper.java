// Stands for a kotlin throw helper R8 outlined (error(message + value)): IllegalStateException.
package unnamed;

public final class ErrorHelper {
    private ErrorHelper() {}

    public static void throwState(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
