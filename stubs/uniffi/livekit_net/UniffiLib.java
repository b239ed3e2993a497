// Stands for the uniffi-generated livekit_net bindings' UniffiLib: INSTANCE is the loaded native
// library. The native code is not served here.
package uniffi.livekit_net;

import unnamed.NativeLibrary;

public final class UniffiLib {
    public static final NativeLibrary INSTANCE = new NativeLibrary() {
    };

    private UniffiLib() {
    }
}
