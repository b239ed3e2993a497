// Stands for the LiveKit FFI platform helper picked by Android release: variant 0 for SDK 34 and
// later, variant 1 before.
package unnamed;

public final class PlatformVariant {
    public final int variant;

    public PlatformVariant(int variant) {
        this.variant = variant;
    }
}
