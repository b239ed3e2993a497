// Stands for firebase-components' ComponentFactory (R8-renamed; Firebase is not served): makes a
// component's instance from the container.
package unnamed;

public interface ComponentCreator {
    Object create(ComponentLookup container);
}
