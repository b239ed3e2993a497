/*
 * Caches the first result of a wrapped LazyHandle so every later get returns that same object,
 * using double-checked locking on the volatile instance field. Once the value is stored, the
 * provider reference is dropped.
 */
package unnamed;

public final class ScopedProvider<T> implements LazyHandle<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile LazyHandle<T> provider;
  public volatile Object instance;

  @SuppressWarnings("unchecked")
  public static <T> LazyHandle<T> wrapScoped(LazyHandle<T> provider) {
    if (provider instanceof ScopedProvider) {
      // Avoid redundant wrapping.
      return (LazyHandle<T>) provider;
    }

    ScopedProvider<T> scoped = new ScopedProvider<>();
    scoped.instance = UNINITIALIZED;
    scoped.provider = provider;
    return scoped;
  }

  @Override
  public T get() {
    @SuppressWarnings("unchecked")
    T rawInstance = (T) instance;
    // Reads without the lock first. Only callers that still see UNINITIALIZED take the lock, and
    // the second check inside stops a second provider call.
    if (rawInstance == UNINITIALIZED) {
      synchronized (this) {
        rawInstance = (T) instance;
        if (rawInstance == UNINITIALIZED) {
          // provider.get() runs while holding this object's lock. A re-entrant call from the same
          // thread can store a value first, which the check below compares by identity.
          rawInstance = provider.get();
          Object oldInstance = instance;
          // A recursive call may only have produced the same instance.
          if (oldInstance != UNINITIALIZED && oldInstance != rawInstance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + oldInstance
                    + " & "
                    + rawInstance
                    + ". This is likely due to a circular dependency.");
          }
          instance = rawInstance;
          // Null out provider to allow it to be garbage collected.
          provider = null;
        }
      }
    }
    return rawInstance;
  }
}
