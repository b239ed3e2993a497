/*
 * ConstructorHolder subtype that passes its source and scope to the superclass.
 */
package unnamed;

public final class ResolvingConstructorHolder
extends ConstructorHolder {
    public ResolvingConstructorHolder(ConstructorSource source, ResolutionScope scope) {
        super(source, scope);
    }
}
