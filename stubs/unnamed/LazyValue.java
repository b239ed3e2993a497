// Stands for kotlin's SynchronizedLazyImpl (lazy { ... }): the value is made once by the
// initializer, on first use, under the holder's lock.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyValue {
    private final Lazy<Object> lazy;

    public LazyValue(ChangeListener initializer) {
        this.lazy = LazyKt.lazy(initializer::get);
    }

    public Object getValue() {
        return this.lazy.getValue();
    }
}
