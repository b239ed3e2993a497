package unnamed;

/**
 * Base class that always passes null to the NotificationBuilders constructor.
 */
// The base is not the app's NotificationBuilders (final, no argument) but the library class R8 gave
// the same name.
public abstract class BaseNullAdapter extends NullArgumentBase {
    protected BaseNullAdapter() {
        super(null);
    }
}
