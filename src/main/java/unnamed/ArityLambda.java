/*
 * Base for function objects of fixed arity: subclasses pass their argument count to the
 * constructor, getArity reports it, and toString delegates to Kotlin's Reflection lambda
 * rendering.
 */
package unnamed;

import java.io.Serializable;

public abstract class ArityLambda
        implements kotlin.jvm.internal.FunctionBase,
        Serializable {
    public final int arity;

    public ArityLambda(int arity) {
        super();
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return kotlin.jvm.internal.Reflection.renderLambdaToString((kotlin.jvm.internal.FunctionBase) this);
    }
}
