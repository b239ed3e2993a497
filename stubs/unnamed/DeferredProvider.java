// Stands for firebase-components' OptionalProvider (not served here): a provider set at most once,
// whose waiting handler is dropped when it is set.
package unnamed;

public final class DeferredProvider {
    public static final ValueSupplier UNSET = () -> null;

    public Failures pending;
    public volatile ValueSupplier state = UNSET;
}
