/*
 * Stands for the iterator stack of Jackson's InternalNodeMapper.IteratorStack: items grows as iterators are pushed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class NodeStack {
    public Object items;
    public int size;

    public NodeStack(int size, int capacity) {
        this.size = size;
        this.items = new Iterator[Math.max(capacity, 10)];
    }

    public void push(Iterator iter) {
        Iterator[] frames = (Iterator[]) this.items;
        if (this.size == frames.length) {
            frames = Arrays.copyOf(frames, frames.length * 2);
            this.items = frames;
        }
        frames[this.size++] = iter;
    }
}
