/*
 * Stands for kotlin.UIntArray boxed around its int[] storage (the real constructor is not public to Java).
 */
package unnamed;

public final class IntArrayBox {
    public final int[] values;

    public IntArrayBox(int[] values) {
        this.values = values;
    }
}
