/* Stands for the unidentified scope a ConstructorHolder resolves in; no member of it is used. */
package unnamed;

public interface ResolutionScope {
}
