// Stands for a uniffi-generated LiveKit FFI record (R8 name g0): the options callback and an
// optional unsigned 64-bit value. The native side is not served here.
package io.livekit.ffi;

import unnamed.FfiOptionsHandler;
import unnamed.UnsignedLongValue;

public final class g0 {
    public final FfiOptionsHandler a;
    public final UnsignedLongValue b;

    public g0(FfiOptionsHandler a, UnsignedLongValue b) {
        this.a = a;
        this.b = b;
    }
}
