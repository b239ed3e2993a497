/*
 * Stands for kotlin-stdlib's Iterator.asSequence(): a sequence handing out the iterator it wraps
 * (R8 merged it with other sequences, kind tells which; 1 is this one).
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorWrapper implements Sequence {

    public final int kind;
    private final Iterator iterator;

    public IteratorWrapper(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return this.iterator;
    }
}
