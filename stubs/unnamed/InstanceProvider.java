// Stands for javax.inject.Provider (Dagger) as a third R8 group names it: gives an instance on
// demand.
package unnamed;

public interface InstanceProvider {
    Object get();
}
