/*
 * Value holder that can be read and replaced, combining three other roles.
 */
package unnamed;

public interface MutableValue extends SignalClient, ValueSource, Transformer {
    Object getValue();

    void setValue(Object obj);
}
