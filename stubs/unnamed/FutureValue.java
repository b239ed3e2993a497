// Stands for a resolvable future (androidx.concurrent / Guava AbstractFuture style): value is the
// result slot, null while unset.
package unnamed;

public class FutureValue {
    public volatile Object value;
}
