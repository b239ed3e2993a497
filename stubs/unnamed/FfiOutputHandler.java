// Stands for one of the LiveKit FFI client's callback objects (the output side), each built around
// its client.
package unnamed;

public final class FfiOutputHandler {
    public final FfiBridge parent;

    public FfiOutputHandler(FfiBridge parent) {
        this.parent = parent;
    }
}
