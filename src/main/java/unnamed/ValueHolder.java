/*
 * Mutable box whose get returns whatever value currently holds; the no-argument constructor leaves
 * it null.
 */
package unnamed;

public final class ValueHolder implements LazyHandle {
    public Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    @Override // unnamed.LazyHandle
    public Object get() {
        return this.value;
    }

    public ValueHolder() {
    }
}
