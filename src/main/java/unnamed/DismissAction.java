package unnamed;

/**
 * What the account server said of an encrypted call being resolved (IntArgRunnable kind 0):
 * it no longer rings for this device, so its card and ring go.
 */
public final class DismissAction {
    public static final DismissAction INSTANCE = new DismissAction();

    private DismissAction() {
    }
}
