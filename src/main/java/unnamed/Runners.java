package unnamed;

/**
 * The executors the push code hands its task listeners to.
 */
public final class Runners {
    public static final InlineExecutor DEFAULT = new InlineExecutor();

    private Runners() {
    }
}
