package unnamed;

/**
 * A callback without arguments that may give back a value.
 */
public interface ChangeListener {
    Object get();
}
