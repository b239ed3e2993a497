// Stands for kotlin.jvm.internal.Ref.BooleanRef: a boolean local variable that a lambda captures
// and changes, kept in a box.
package unnamed;

public final class MutableFlag {
    public boolean element;
}
