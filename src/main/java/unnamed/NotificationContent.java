package unnamed;

/**
 * The title and text of a call or message card.
 */
public final class NotificationContent {
    public final String title;
    public final String text;

    public NotificationContent(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
