// Stands for Play services' Preconditions.checkNotEmpty (R8-renamed; Play services are not
// served), as FirebaseOptions' builder uses it.
package unnamed;

public final class Requires {
    private Requires() {}

    public static String notEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
