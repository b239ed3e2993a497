// Stands for kotlin's kotlin.jvm.internal.Ref.BooleanRef (R8-renamed): a boolean a lambda sets
// and its caller reads afterwards.
package unnamed;

public final class BoolHolder {
    public boolean value;
}
