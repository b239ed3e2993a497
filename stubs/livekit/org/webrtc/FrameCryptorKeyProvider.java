// Stands for LiveKit WebRTC's FrameCryptorKeyProvider (not served here; its native side holds the
// end-to-end keys). Only the R8-named a(byte[]), which is setSharedKey(0, key), is called. The
// stand-in keeps its own copy of the key, as the native side does, and refuses an empty one.
package livekit.org.webrtc;

import java.util.Arrays;

public class FrameCryptorKeyProvider {
    private byte[] sharedKey;

    /** setSharedKey(0, key): true when the key was taken. */
    public boolean a(byte[] key) {
        if (key == null || key.length == 0) {
            return false;
        }
        if (this.sharedKey != null) {
            Arrays.fill(this.sharedKey, (byte) 0);
        }
        this.sharedKey = Arrays.copyOf(key, key.length);
        return true;
    }

    public boolean hasSharedKey() {
        return this.sharedKey != null;
    }
}
