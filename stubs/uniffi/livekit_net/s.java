// Stands for the uniffi-generated livekit_net bindings' library holder (R8 name s): a is the
// loaded native library. The native code is not served here.
package uniffi.livekit_net;

import unnamed.NativeLibrary;

public final class s {
    public static final NativeLibrary a = new NativeLibrary() {
    };

    private s() {
    }
}
