/*
 * Stands for kotlinx.serialization.internal.UIntArrayBuilder: a growable int[] with its filled size.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends ArrayAccumulator {
    public int[] values;
    public int size;

    /** ensureCapacity under the name the serializer calls right after filling the builder. */
    public final void reserve(int requiredCapacity) {
        ensureCapacity(requiredCapacity);
    }

    @Override
    public final Object build() {
        return new IntArrayBox(Arrays.copyOf(this.values, this.size));
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        if (this.values.length < requiredCapacity) {
            this.values = Arrays.copyOf(this.values, Math.max(requiredCapacity, this.values.length * 2));
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
