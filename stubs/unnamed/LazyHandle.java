/* Stands for javax.inject.Provider (as Dagger bundles it): something that gives a value on demand. */
package unnamed;

public interface LazyHandle<T> {
    T get();
}
