// Stands for Okio's -SegmentedByteString.checkOffsetAndCount (R8-renamed): the bounds check
// before a range of a byte array is copied.
package unnamed;

public final class Helpers {
    private Helpers() {}

    public static void checkBounds(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
