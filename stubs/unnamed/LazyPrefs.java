// Stands for kotlin's SynchronizedLazyImpl (what `lazy { }` makes), renamed: the initializer runs
// once, on first getValue, and its value is kept. Hands on to kotlin.LazyKt.lazy.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyPrefs {
    private final Lazy<Object> lazy;

    public LazyPrefs(ChangeListener initializer) {
        this.lazy = LazyKt.lazy(initializer::get);
    }

    public Object getValue() {
        return this.lazy.getValue();
    }

    public boolean isInitialized() {
        return this.lazy.isInitialized();
    }
}
