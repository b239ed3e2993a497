package unnamed;

public final class ForwardingSink extends ForwardingBase {

    public final boolean delegateToBase;

    public ForwardingSink(ContinuationHost continuationHost, boolean delegateToBase) {
        super(continuationHost);
        this.delegateToBase = delegateToBase;
    }

    @Override
    public final void write(String text) {
        text.getClass();
        if (this.delegateToBase) {
            super.write(text);
        } else {
            ((ContinuationHost) this.target).append(text);
        }
    }
}
