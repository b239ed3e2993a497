// Stands for the sealed base of LiveKit's data-track encodings (each one a singleton object),
// built with an int kind R8 kept from the merged subclasses.
package unnamed;

public abstract class EncodingFormat {
    public final int kind;

    public EncodingFormat(int kind) {
        this.kind = kind;
    }
}
