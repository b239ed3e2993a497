// Stands for the AutoValue builders' null check in Google datatransport (R8-renamed; not served):
// a required value was null.
package unnamed;

public final class Nulls {
    private Nulls() {}

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
