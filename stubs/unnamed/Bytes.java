// Stands for Okio's okio.ByteString (R8-renamed): the bytes, plus the UTF-8 text cached when the
// value was made from a string (PushNotifier.encodeUtf8).
package unnamed;

public final class Bytes {
    public final byte[] data;
    public String text;

    public Bytes(byte[] data) {
        this.data = data;
    }
}
