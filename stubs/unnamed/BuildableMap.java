/*
 * Stands for kotlin-stdlib's kotlin.collections.builders.MapBuilder (internal there): only its
 * size, its frozen flag, the writable check and the shared empty instance that build() uses.
 */
package unnamed;

public final class BuildableMap {

    public static final BuildableMap EMPTY = new BuildableMap();

    static {
        EMPTY.frozen = true;
    }

    public int size;
    public boolean frozen;

    public final void checkWritable() {
        if (this.frozen) {
            throw new UnsupportedOperationException();
        }
    }
}
