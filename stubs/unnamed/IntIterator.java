// Stands for kotlin.ranges.IntProgressionIterator (step 1), whose hasNext field R8 let callers
// read directly: nextInt() gives the ints from first to last, both included.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntIterator implements Iterator<Integer> {
    public final int last;
    public boolean hasNext;
    public int next;

    public IntIterator(int first, int last) {
        this.last = last;
        this.hasNext = first <= last;
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    public int nextInt() {
        int value = this.next;
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = value + 1;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
