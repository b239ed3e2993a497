// Stands for uniffi's UniffiCleaner factory of the LiveKit FFI bindings: variant 0 uses
// java.lang.ref.Cleaner, variant 1 the JNA fallback (only the variant is kept here).
package unnamed;

public final class CleanerProvider {
    public final int variant;

    public CleanerProvider(int variant) {
        this.variant = variant;
    }
}
