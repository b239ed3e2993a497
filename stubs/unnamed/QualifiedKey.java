// Stands for firebase-components' Qualified (R8-renamed; Firebase is not served): a type under a
// qualifier annotation, such as an Executor under @Background.
package unnamed;

public final class QualifiedKey {
    public final Class qualifier;
    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
