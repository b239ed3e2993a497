// Stands for LiveKit's Either.Left (renamed; not served here): a successful outcome with its value.
package unnamed;

public final class SuccessResult<T> extends OfferResult {
    public final T value;

    public SuccessResult(T value) {
        this.value = value;
    }
}
