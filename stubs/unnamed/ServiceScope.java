/*
 * Stands for kotlinx-coroutines' channels.BufferedChannel as DelegatingCoroutine and
 * SuspendingContinuation use it, in plain Java: an unbounded queue that can be closed or
 * cancelled; a receiver finding it empty suspends until the next send.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class ServiceScope {

    /* What a receive returns once the channel is closed and empty (ChannelResult.Closed). */
    public static final Object CLOSED = new Object();

    private final ArrayDeque<Object> queue = new ArrayDeque<>();
    private final ArrayDeque<Continuation> receivers = new ArrayDeque<>();
    private boolean closed;
    public Throwable closeCause;

    public Object runWith(Invocation invocation, Object param) {
        return invocation.invoke(this, param);
    }

    public void send(Object element) {
        Continuation receiver;
        synchronized (this) {
            if (this.closed) {
                throw new IllegalStateException("Channel was closed");
            }
            receiver = this.receivers.poll();
            if (receiver == null) {
                this.queue.add(element);
                return;
            }
        }
        receiver.resumeWith(element);
    }

    public synchronized Object poll() {
        return this.queue.poll();
    }

    /* Closes (cancel false) or cancels (cancel true, dropping what is queued); false when already closed. */
    public boolean cancelInternal(Throwable cause, boolean cancel) {
        Continuation[] waiting;
        synchronized (this) {
            if (this.closed) {
                return false;
            }
            this.closed = true;
            this.closeCause = cause;
            if (cancel) {
                this.queue.clear();
            }
            waiting = this.receivers.toArray(new Continuation[0]);
            this.receivers.clear();
        }
        for (Continuation receiver : waiting) {
            receiver.resumeWith(CLOSED);
        }
        return true;
    }

    public boolean close() {
        return cancelInternal(null, false);
    }

    /* receiveCatching: the next element, CLOSED, or the suspension marker after queuing the caller. */
    public static Object receiveResult(ServiceScope scope, Continuation continuation) {
        synchronized (scope) {
            Object element = scope.queue.poll();
            if (element != null) {
                return element;
            }
            if (scope.closed) {
                return CLOSED;
            }
            scope.receivers.add(continuation);
        }
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
