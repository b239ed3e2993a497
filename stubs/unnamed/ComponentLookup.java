// Stands for firebase-components' ComponentContainer (R8-renamed; Firebase is not served): the
// instance registered under a qualified type.
package unnamed;

public interface ComponentLookup {
    Object lookup(QualifiedKey key);
}
