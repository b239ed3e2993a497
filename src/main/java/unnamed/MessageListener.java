package unnamed;

/**
 * Told by the push service that something arrived for the page (a new message, an account missed
 * call), so the page can fetch it and show its own notification.
 */
public interface MessageListener {
    void notifyMessage();
}
