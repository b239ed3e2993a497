package unnamed;

/**
 * An update that cannot go on; its message is the French text the page shows.
 */
public final class UpdateException extends Exception {

    public UpdateException(String message) {
        super(message);
    }
}
