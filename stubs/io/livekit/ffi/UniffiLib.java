// Stands for the uniffi-generated LiveKit FFI bindings' UniffiLib: INSTANCE is the loaded native
// library. The native code is not served here.
package io.livekit.ffi;

import unnamed.NativeLibrary;

public final class UniffiLib {
    public static final NativeLibrary INSTANCE = new NativeLibrary() {
    };

    private UniffiLib() {
    }
}
