// Stands for a kotlinx-coroutines flow operator (R8-renamed) that hands its values on to a
// collector in a given context.
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface SharedSource {
    void relay(SourceContext context, FlowCollector<Object> sink);
}
