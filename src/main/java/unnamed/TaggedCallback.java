package unnamed;

/**
 * A callback with one argument, chosen by kind. Kind 8: the fallback network (the argument) was
 * lost, so the network manager (target) leaves it.
 */
public final class TaggedCallback {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void run(Object value) {
        switch (this.kind) {
            case 8:
                ((NetworkManager) this.target).onFallbackLost(value);
                return;
            default:
                return;
        }
    }
}
