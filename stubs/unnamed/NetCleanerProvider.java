// Stands for uniffi's UniffiCleaner factory of the livekit_net bindings: variant 0 uses
// java.lang.ref.Cleaner, variant 1 the JNA fallback (only the variant is kept here).
package unnamed;

public final class NetCleanerProvider {
    public final int variant;

    public NetCleanerProvider(int variant) {
        this.variant = variant;
    }
}
