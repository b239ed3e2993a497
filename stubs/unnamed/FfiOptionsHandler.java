// Stands for one of the LiveKit FFI client's callback objects (the options side), each built around
// its client.
package unnamed;

public final class FfiOptionsHandler {
    public final FfiBridge parent;

    public FfiOptionsHandler(FfiBridge parent) {
        this.parent = parent;
    }
}
