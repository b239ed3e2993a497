/*
 * Stands for a kotlinx-coroutines internal holder of two buffer sizes and an overflow policy,
 * built by CallRingController.createChannelOptions.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelOptions {

    public final int first;
    public final int second;
    public final BufferOverflow onBufferOverflow;

    public ChannelOptions(int first, int second, BufferOverflow onBufferOverflow) {
        this.first = first;
        this.second = second;
        this.onBufferOverflow = onBufferOverflow;
    }
}
