// Stands for kotlin.jvm.internal.Ref.FloatRef: a float local variable that a lambda captures and
// changes, kept in a box.
package unnamed;

public final class TouchValue {
    public float element;
}
