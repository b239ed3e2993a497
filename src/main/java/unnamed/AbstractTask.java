package unnamed;

/**
 * Base for tasks; subclasses supply the work in execute().
 */
public abstract class AbstractTask implements TaskHandle, TaskStep, TaskMarker {
    public abstract void execute();
}
