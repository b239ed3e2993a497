package unnamed;

public abstract class IndexedTrackBase extends ResumableBase implements kotlin.jvm.internal.FunctionBase {
    public final int layer;

    public IndexedTrackBase(int layer, RequestContext context) {
        super(context);
        this.layer = layer;
    }

    @Override
    public final int getArity() {
        return this.layer;
    }

    /** SuspendLambda's create: a lambda that takes an argument overrides it to copy itself with it. */
    public RequestContext create(RequestContext completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final String toString() {
        // With no arity set, the lambda formatter renders this object; otherwise the base toString
        // is used.
        // SuspendLambda: no completion means the lambda itself, not a running call.
        if (this.completion == null) {
            return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
