/*
 * Growable long array behind ArrayAccumulator. size counts the filled slots, ensureCapacity
 * enlarges the backing array, and build wraps a copy trimmed to size in LongArrayValue.
 */
package unnamed;

import java.util.Arrays;

public final class LongBufferBuilder extends ArrayAccumulator {
    public int size;
    public long[] array;

    @Override // unnamed.ArrayAccumulator
    public final Object build() {
        long[] copy = Arrays.copyOf(this.array, this.size);
        return new LongArrayValue(copy);
    }

    @Override // unnamed.ArrayAccumulator
    public final void ensureCapacity(int requiredCapacity) {
        long[] array = this.array;
        int length = array.length;
        if (length < requiredCapacity) {
            int doubled = length * 2;
            if (requiredCapacity < doubled) {
                requiredCapacity = doubled;
            }
            this.array = Arrays.copyOf(array, requiredCapacity);
        }
    }

    @Override // unnamed.ArrayAccumulator
    public final int getPosition() {
        return this.size;
    }
}
