package unnamed;

/**
 * Base class that always passes null to the NotificationBuilders constructor.
 */
public abstract class BaseNullAdapter extends NotificationBuilders {
    protected BaseNullAdapter() {
        super(null);
    }
}
