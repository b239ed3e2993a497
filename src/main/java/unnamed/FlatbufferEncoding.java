/*
 * A stateless encoding-format marker with a shared INSTANCE. Every instance equals every other, so
 * hashCode returns one constant to stay consistent with equals.
 */
package unnamed;

public final class FlatbufferEncoding extends EncodingFormat {
    public static final FlatbufferEncoding INSTANCE = new FlatbufferEncoding();

    public FlatbufferEncoding() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof FlatbufferEncoding;
    }

    @Override
    public final int hashCode() {
        return -1518027545;
    }

    @Override
    public final String toString() {
        return "Flatbuffer";
    }
}
