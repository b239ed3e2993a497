// Stands for the LiveKit SDK's Encryption.Type (R8-renamed; not served here); the app uses GCM.
package unnamed;

public enum CipherMode {
    GCM,
}
