/*
 * Value object pairing encrypted bytes with their IV and a one-byte key index. Equality, hash and
 * text are all built from the three fields.
 */
package unnamed;

import java.util.Arrays;

public final class EncryptedPayload {
    public final byte[] payload;
    public final byte[] iv;
    public final byte keyIndex;

    public EncryptedPayload(byte[] payload, byte[] iv, byte keyIndex) {
        this.payload = payload;
        this.iv = iv;
        this.keyIndex = keyIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof EncryptedPayload)) {
                return false;
            }
            EncryptedPayload other = (EncryptedPayload) o;
            if (!CallRingController.nullSafeEquals(this.payload, other.payload) || !CallRingController.nullSafeEquals(this.iv, other.iv) || this.keyIndex != other.keyIndex) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in payload, then iv, then keyIndex, multiplying the running hash by 31 between
        // steps.
        return Byte.hashCode(this.keyIndex) + ((Arrays.hashCode(this.iv) + (Arrays.hashCode(this.payload) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String strArrays = Arrays.toString(this.payload);
        String strArrays2 = Arrays.toString(this.iv);
        // Masking with 0xff prints the index unsigned, so byte -1 shows as 255.
        String string = String.valueOf(this.keyIndex & 0xff);
        return StringConcat.finishBuilder(StringConcat.startBuilder("EncryptedPayload(payload=", strArrays, ", iv=", strArrays2, ", keyIndex="), string, ")");
    }
}
