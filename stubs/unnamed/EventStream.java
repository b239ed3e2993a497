// Stands for the LiveKit SDK's event bus (R8-renamed; not served here): the room's events as a
// SharedFlow. The stand-in keeps the last events for its one collector, so that events sent
// before the collector starts (it is launched just before connect) are not lost.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventStream {
    private final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(64, 0, BufferOverflow.DROP_OLDEST);
    public final SharedFlow<Object> flow = FlowKt.asSharedFlow(this.events);

    /** Sends an event to the collector; never suspends. */
    public boolean emit(Object event) {
        return this.events.tryEmit(event);
    }
}
