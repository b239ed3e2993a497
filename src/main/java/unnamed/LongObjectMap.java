/*
 * Sorted-array map from long keys to objects. Keys stay ascending in keys[0..size) alongside their
 * values and are found by binary search. Slots holding the DELETED marker count as empty, and gc
 * compacts them out when garbage is set. put reuses a DELETED slot at the insertion point, or
 * compacts before growing the arrays.
 */
package unnamed;

public final class LongObjectMap implements Cloneable {
    public static final Object DELETED = new Object();

    public boolean garbage = false;

    public long[] keys;
    public Object[] values;
    public int size;
    
    public final void gc() {
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        // Copies each live pair down to index o and nulls the vacated value, so values [a,
        // DELETED, b] become [a, b, null] with size 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    public final void put(long key, Object value) {
        // binarySearch gives the index on a hit, and otherwise the bitwise complement of the
        // insertion point.
        int i = CallActionDispatcher.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // A DELETED slot at the insertion point can take the key directly, since the key still
            // sorts between its neighbours.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacting may free enough room to avoid growing, but it moves entries, so the
            // insertion point must be found again.
            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~CallActionDispatcher.binarySearch(keys, size, key);
            }

            // Growth trace: size 10 needs 88 bytes. The first (1<<shift)-12 that covers this is
            // 116 at shift 7, so n becomes 14 slots.
            if (size >= keys.length) {
                // Round the needed byte size up to an ideal allocation size.
                int n = (size + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int candidate = (1 << shift) - 12;
                    if (n <= candidate) {
                        n = candidate;
                        break;
                    }
                }
                n = n / 8;

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail one place right to open index i.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    @Override
    public final Object clone() {
        LongObjectMap clone = null;
        try {
            clone = (LongObjectMap) super.clone();
            // The arrays are cloned so later puts on either map leave the other's arrays alone,
            // though the stored values are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    @Override
    public final String toString() {
        // Compacts first so that DELETED markers never appear in the text.
        if (garbage)
            gc();

        if (size <= 0)
            return "{}";

        StringBuilder buffer = new StringBuilder(size * 28);

        buffer.append('{');

        for (int i = 0; i < size; i++) {
            if (i > 0)
                buffer.append(", ");

            if (garbage)
                gc();

            buffer.append(keys[i]);
            buffer.append('=');

            if (garbage)
                gc();

            Object value = values[i];

            // A map that contains itself prints (this Map) instead of recursing forever.
            if (value != LongObjectMap.this)
                buffer.append(value);
            else
                buffer.append("(this Map)");
        }

        buffer.append('}');
        return buffer.toString();
    }
}
