/*
 * Stands for kotlinx-coroutines' ChannelFlowOperatorImpl: a flow collected through a channel of
 * the given capacity and overflow policy, in the given context.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedChannelFlow implements SessionProvider {

    public final FlowSource flow;
    public final CoroutineContextHolder context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public BufferedChannelFlow(FlowSource flow, CoroutineContextHolder context, int capacity,
            BufferOverflow onBufferOverflow) {
        this.flow = flow;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
