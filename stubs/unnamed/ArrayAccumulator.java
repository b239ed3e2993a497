/*
 * Stands for kotlinx.serialization.internal.PrimitiveArrayBuilder, whose members are Kotlin-internal
 * (name-mangled) in the served jar and so cannot be overridden from Java.
 */
package unnamed;

public abstract class ArrayAccumulator {
    public abstract Object build();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract int getPosition();
}
