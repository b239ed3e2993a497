// Stands for kotlin.ranges.IntRange: the ints from first to last, both included, walked by an
// IntIterator. Not final, so that callers' `instanceof Collection` tests (kotlin's Iterable.any)
// compile; it is never a Collection.
package unnamed;

import java.util.Iterator;

public class IntRange implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntIterator(this.first, this.last);
    }
}
