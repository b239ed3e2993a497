/* Stands for kotlinx-coroutines' ChannelIterator: walks what is already in the channel. */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * hasNext gives false at the first null poll, unlike kotlinx-coroutines' ChannelIterator, whose
 * hasNext suspends until an element arrives or the channel closes.
 */
public final class ScopeIterator implements Iterator {

    private final ServiceScope scope;
    private Object next;

    public ScopeIterator(ServiceScope scope) {
        this.scope = scope;
    }

    @Override
    public boolean hasNext() {
        if (this.next == null) {
            this.next = this.scope.poll();
        }
        return this.next != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = this.next;
        this.next = null;
        return element;
    }
}
