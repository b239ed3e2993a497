package unnamed;

/**
 * Something with a lifecycle, such as the activity that hosts the page.
 */
public interface LifecycleProvider {
    LifecycleHolder lifecycle();
}
