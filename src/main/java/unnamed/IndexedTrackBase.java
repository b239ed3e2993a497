package unnamed;

public abstract class IndexedTrackBase extends ResumableBase implements FunctionWithArity {
    public final int layer;

    public IndexedTrackBase(int layer, RequestContext context) {
        super(context);
        this.layer = layer;
    }

    @Override
    public final int getArity() {
        return this.layer;
    }

    @Override
    public final String toString() {
        // With no arity set, the lambda formatter renders this object; otherwise the base toString
        // is used.
        if (this.arity == null) {
            return LambdaFormatter.render(this);
        }
        return super.toString();
    }
}
