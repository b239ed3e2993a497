/*
 * Stands for kotlin.ULongArray boxed around its long[] storage (the real constructor is not public to Java).
 */
package unnamed;

public final class LongArrayValue {
    public final long[] storage;

    public LongArrayValue(long[] storage) {
        this.storage = storage;
    }
}
