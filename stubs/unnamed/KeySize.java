// Stands for LiveKit WebRTC's key derivation setting of a key provider (R8-renamed; not served
// here); the app uses one value only.
package unnamed;

public enum KeySize {
    BITS_128,
}
