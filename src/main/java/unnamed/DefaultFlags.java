/*
 * Abstract record base that exposes DEFAULT_FLAGS, set to 0 in its static initializer.
 */
package unnamed;

public abstract class DefaultFlags extends BaseRecord implements RecordView {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
