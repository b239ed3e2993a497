/*
 * Continuation frame for ServiceScope.receiveResult. invokeSuspend stores the resumed result, sets
 * the top flag bit and calls receiveResult again with this frame. A COROUTINE_SUSPENDED marker is
 * returned unchanged, and any other value is wrapped in a ResultBox.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation extends ResumableBase {
    public Object result;
    public int flags;
    public final ServiceScope owner;

    public SuspendingContinuation(ServiceScope _owner, ResumableBase resumableBase) {
        super(resumableBase);
        owner = _owner;
    }
    // The state-machine step of ContinuationImpl is invokeSuspend.
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set on each resume and is never cleared in this class.
        this.flags |= 0x80000000;
        Object rv = ServiceScope.receiveResult(owner, this);
        return rv == CoroutineSingletons.COROUTINE_SUSPENDED ? rv : new ResultBox(rv);
    }
}
