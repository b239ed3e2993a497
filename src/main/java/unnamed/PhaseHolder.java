package unnamed;

/**
 * A value shared by the native visio's parts, read and written on its UI thread: its connection
 * phase (a ConnectionPhase). kind and flag are kept as the owner gives them.
 */
public final class PhaseHolder {
    public final int kind;
    public final boolean flag;
    public volatile Object value;

    public PhaseHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
