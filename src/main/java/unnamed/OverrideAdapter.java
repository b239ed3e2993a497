/*
 * Wraps another ValueAdapter and forwards name, type and read to it. Before write delegates, it
 * puts the fixed value into the slot, so the delegate writes that value in place of the slot's
 * own.
 */
package unnamed;

public final class OverrideAdapter
extends ValueAdapter {
    public final ValueAdapter delegate;
    public final Object value;

    public final ValueAdapter bind(com.fasterxml.jackson.databind.BeanProperty contextualKey) {
        // This wrapper does not support binding, and the call always throws.
        throw new UnsupportedOperationException();
    }

    public final String getName() {
        return this.delegate.getName();
    }

    public final ValueType getType() {
        return this.delegate.getType();
    }

    public final ValueSlot read(com.fasterxml.jackson.core.JsonGenerator jsonWriter, ValueSlot slot) {
        return this.delegate.read(jsonWriter, slot);
    }

    public final ValueSlot write(com.fasterxml.jackson.core.JsonGenerator jsonWriter, ValueSlot slot) {
        // The caller's slot is changed in place and still holds the fixed value after the call.
        slot.value = this.value;
        return this.delegate.write(jsonWriter, slot);
    }

    public OverrideAdapter(ValueAdapter delegate, Object object) {
        this.delegate = delegate;
        this.value = object;
    }
}
