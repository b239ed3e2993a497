// Stands for the uniffi-generated LiveKit FFI bindings' library holder (R8 name i0): a is the
// loaded native library. The native code is not served here.
package io.livekit.ffi;

import unnamed.NativeLibrary;

public final class i0 {
    public static final NativeLibrary a = new NativeLibrary() {
    };

    private i0() {
    }
}
