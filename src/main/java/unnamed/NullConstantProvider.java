/*
 * Transformer that ignores both arguments and always returns Kotlin's Unit singleton, shared
 * through INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class NullConstantProvider implements Transformer {
    public static final NullConstantProvider INSTANCE = new NullConstantProvider();

    @Override // unnamed.Transformer
    public final Object apply(Object value, RequestContext parser) {
        return Unit.INSTANCE;
    }
}
