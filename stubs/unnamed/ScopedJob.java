/*
 * Stands for kotlinx-coroutines' internal.ScopeCoroutine: a coroutine (the served
 * AbstractCoroutine) that runs in the scope of the continuation it was called with. nameString
 * is the coroutine's name in toString; cancelWith cancels it with a cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class ScopedJob extends AbstractCoroutine {

    public final ResumableBase continuation;

    public ScopedJob(ResumableBase continuation, CoroutineContext context) {
        super(context, true, true);
        this.continuation = continuation;
    }

    public String nameString() {
        return super.nameString$kotlinx_coroutines_core();
    }

    // The served JobSupport builds toString from this (internal) name, so subclasses' nameString shows.
    @Override
    public String nameString$kotlinx_coroutines_core() {
        return nameString();
    }

    public final void cancelWith(Throwable cause) {
        cancelCoroutine(cause);
    }
}
