/*
 * A zero-argument supplier whose type, fixed at construction, decides what get() builds from the
 * parent bridge. Type 0 builds an options handler paired with an optional unsigned value taken
 * from the parent's longSupplier. Any other type builds an input handler and an output handler.
 * Each call creates new handler objects.
 */
package unnamed;

public final class FfiObjectSupplier extends ArityLambda implements ChangeListener {
    public final int type;
    public final FfiBridge parent;
    public FfiObjectSupplier(FfiBridge parent, int type) {
        super(0);
        this.type = type;
        this.parent = parent;
    }
    
    // run() was another spelling of ChangeListener.get() (kotlin's Function0.invoke).
    @Override
    public final Object get() {
        int type = this.type;
        FfiBridge parent = this.parent;
        switch (type) {
            case 0:
                FfiOptionsHandler optionsHandler = new FfiOptionsHandler(parent);
                // A null from the supplier is passed on as null rather than wrapped in
                // UnsignedLongValue.
                Long value = (Long) parent.longSupplier.get();
                return new io.livekit.ffi.g0(optionsHandler, value != null ? new UnsignedLongValue((long) value) : null);
            default:
                FfiInputHandler inputHandler = new FfiInputHandler(parent);
                FfiOutputHandler outputHandler = new FfiOutputHandler(parent);
                return new io.livekit.ffi.k0(inputHandler, outputHandler);
        }
    }
}
