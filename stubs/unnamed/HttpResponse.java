/*
 * Stands for kotlin-stdlib's kotlin.Pair (first, second), which R8 renamed; callers use it for an
 * HTTP status with its body, for an action with its call id, and for menu entries. kotlin.Pair is
 * final, so this is a plain copy of its data-class behaviour.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class HttpResponse<A, B> implements Serializable {

    public final A first;
    public final B second;

    public HttpResponse(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpResponse)) {
            return false;
        }
        HttpResponse<?, ?> pair = (HttpResponse<?, ?>) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
