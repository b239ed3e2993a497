// Stands for LiveKit WebRTC's FrameCryptorKeyProvider (not served here; its native side holds the
// end-to-end keys). Only setSharedKey(0, key) is called, so the stand-in holds the one shared key:
// it keeps its own copy, as the native side does, and refuses an empty one.
package livekit.org.webrtc;

import java.util.Arrays;

public class FrameCryptorKeyProvider {
    private byte[] sharedKey;

    /** True when the key was taken. */
    public boolean setSharedKey(int index, byte[] key) {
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
