// Stands for the unidentified library type LifecycleHook.onRegistered receives (R8-renamed); no
// member of it is used.
package unnamed;

public interface Registration {
}
