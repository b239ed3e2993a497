// Stands for kotlin.jvm.internal.Ref.ObjectRef: a local variable that a lambda captures and
// changes, kept in a box.
package unnamed;

public final class MutableRef {
    public Object element;
}
