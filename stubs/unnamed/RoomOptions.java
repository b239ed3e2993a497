// Stands for the LiveKit SDK's RoomOptions (R8-renamed; not served here): adaptive stream,
// dynacast and the end-to-end encryption options.
package unnamed;

public final class RoomOptions {
    public final boolean adaptiveStream;
    public final boolean dynacast;
    public final EncryptionKey e2eeOptions;

    public RoomOptions(boolean adaptiveStream, boolean dynacast, EncryptionKey e2eeOptions) {
        this.adaptiveStream = adaptiveStream;
        this.dynacast = dynacast;
        this.e2eeOptions = e2eeOptions;
    }
}
