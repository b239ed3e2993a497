/*
 * Holds one Source reference, fixed at construction.
 */
package unnamed;

public final class SourceWrapper {
    public final Source source;

    public SourceWrapper(Source source) {
        this.source = source;
    }
}
