/*
 * Fixes the CallRingController constructor argument at 0 so that subclasses take no arguments.
 */
package unnamed;

public abstract class ZeroArgBase extends CallRingController {
    public ZeroArgBase() {
        super(0);
    }
}
