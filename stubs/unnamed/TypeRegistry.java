// Stands for the LiveKit SDK's BaseKeyProvider (R8-renamed; not served here): the key provider
// settings and the WebRTC key provider that holds the keys (keyProvider, its rtcKeyProvider).
package unnamed;

import livekit.org.webrtc.FrameCryptorKeyProvider;

public final class TypeRegistry {
    public final int ratchetWindowSize;
    public final boolean sharedKey;
    public final int failureTolerance;
    public final KeySize keyDerivation;
    public final FrameCryptorKeyProvider keyProvider = new FrameCryptorKeyProvider();

    public TypeRegistry(int ratchetWindowSize, boolean sharedKey, int failureTolerance, KeySize keyDerivation) {
        this.ratchetWindowSize = ratchetWindowSize;
        this.sharedKey = sharedKey;
        this.failureTolerance = failureTolerance;
        this.keyDerivation = keyDerivation;
    }
}
