// Stands for kotlinx-coroutines' ChannelFlow (R8-renamed): produceImpl, the channel its values
// are produced into within a scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ReceiveChannel;

public interface ValueProducer {
    ReceiveChannel<Object> openChannel(CoroutineScope scope);
}
