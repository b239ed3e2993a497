// Stands for a uniffi-generated LiveKit FFI record (R8 name k0): the input and output callbacks.
// The native side is not served here.
package io.livekit.ffi;

import unnamed.FfiInputHandler;
import unnamed.FfiOutputHandler;

public final class k0 {
    public final FfiInputHandler a;
    public final FfiOutputHandler b;

    public k0(FfiInputHandler a, FfiOutputHandler b) {
        this.a = a;
        this.b = b;
    }
}
