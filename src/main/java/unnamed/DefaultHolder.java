package unnamed;

public abstract class DefaultHolder {
    /**
     * One shared instance, held for every user of DefaultHolder.
     */
    public static final LazyValue DEFAULT = new LazyValue(DefaultFactory.DEFAULT_WRAPPER);
}
