// Stands for javax.inject.Provider as another R8 group names it: gives a value on demand.
package unnamed;

public interface ValueProvider {
    Object get();
}
