// Stands for Play services' Preconditions.checkNotNull (R8-renamed).
package unnamed;

public final class ArgChecks {
    private ArgChecks() {}

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
