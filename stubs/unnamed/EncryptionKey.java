// Stands for the LiveKit SDK's E2EEOptions (R8-renamed; not served here): the key provider and the
// encryption type.
package unnamed;

public final class EncryptionKey {
    public TypeRegistry registry;
    public CipherMode mode;
}
