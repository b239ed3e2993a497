package unnamed;

public final class ForwardingSink extends ForwardingBase {

    public final boolean delegateToBase;

    // The writer is the JSON writer of the Composer (a different class than ContinuationHost).
    public ForwardingSink(JsonTextWriter continuationHost, boolean delegateToBase) {
        super(continuationHost);
        this.delegateToBase = delegateToBase;
    }

    @Override
    public final void write(String text) {
        text.getClass();
        if (this.delegateToBase) {
            super.write(text);
        } else {
            ((JsonTextWriter) this.target).append(text);
        }
    }
}
