// Stands for firebase-components' Provider (javax.inject style): a value produced on demand.
package unnamed;

public interface ValueSupplier {
    Object get();
}
