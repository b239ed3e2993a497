// Stands for one of the LiveKit FFI client's callback objects (the input side), each built around
// its client.
package unnamed;

public final class FfiInputHandler {
    public final FfiBridge parent;

    public FfiInputHandler(FfiBridge parent) {
        this.parent = parent;
    }
}
