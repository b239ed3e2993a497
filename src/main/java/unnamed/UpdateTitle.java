package unnamed;

/**
 * What the account server said of an encrypted call being resolved (IntArgRunnable kind 0):
 * it still rings, and its conversation is named title, which the card shows from now on.
 */
public final class UpdateTitle {
    public final String title;

    public UpdateTitle(String title) {
        this.title = title;
    }
}
