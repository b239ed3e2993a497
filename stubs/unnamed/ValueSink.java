// Stands for kotlinx-coroutines' FlowCollector (R8-renamed) as the flow fragments use it.
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface ValueSink extends FlowCollector<Object> {
}
