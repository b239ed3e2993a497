/*
 * Stands for the unidentified library base ResolvingConstructorHolder extends: it keeps the
 * source and the scope it is built with.
 */
package unnamed;

public class ConstructorHolder {

    public final ConstructorSource source;
    public final ResolutionScope scope;

    public ConstructorHolder(ConstructorSource source, ResolutionScope scope) {
        this.source = source;
        this.scope = scope;
    }
}
