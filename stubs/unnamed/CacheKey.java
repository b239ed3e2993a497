// Stands for Jackson's util.TypeKey (R8-renamed): a cache key made of a type or a class and
// whether the serializer is typed.
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public final Object type;
    public final boolean typed;

    public CacheKey(Object type, boolean typed) {
        this.type = type;
        this.typed = typed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && ((CacheKey) o).typed == typed && Objects.equals(((CacheKey) o).type, type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type) * 31 + (typed ? 1 : 0);
    }
}
