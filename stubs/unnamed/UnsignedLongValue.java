// Stands for kotlin.ULong (R8 boxed it in its own class): an unsigned 64-bit value.
package unnamed;

public final class UnsignedLongValue {
    public final long data;

    public UnsignedLongValue(long data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(this.data);
    }
}
