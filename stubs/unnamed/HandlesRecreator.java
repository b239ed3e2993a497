// Stands for androidx lifecycle's SavedStateHandleAttacher/OnRecreation (R8-renamed): the class
// savedstate recreates by its no-argument constructor.
package unnamed;

public final class HandlesRecreator {
    public HandlesRecreator() {
    }
}
