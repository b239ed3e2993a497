// Stands for the LiveKit FFI client object whose R8 lambda group (FfiObjectSupplier) builds its
// native call handlers: longSupplier gives the optional 64-bit option it passes on.
package unnamed;

public final class FfiBridge {
    public final ChangeListener longSupplier;

    public FfiBridge(ChangeListener longSupplier) {
        this.longSupplier = longSupplier;
    }
}
