// Stands for LiveKit's Either.Right (renamed; not served here): a failed outcome with its message.
package unnamed;

public final class ErrorResult extends OfferResult {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
