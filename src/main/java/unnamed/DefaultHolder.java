package unnamed;

public abstract class DefaultHolder {
    /**
     * One shared instance, held for every user of DefaultHolder.
     */
    // LazyValue was another invented name of kotlin's SynchronizedLazyImpl, which is LazyPrefs.
    public static final LazyPrefs DEFAULT = new LazyPrefs(DefaultFactory.DEFAULT_WRAPPER);
}
