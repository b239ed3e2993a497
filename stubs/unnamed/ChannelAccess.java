/* Stands for kotlinx-coroutines' ReceiveChannel as DelegatingCoroutine implements it. */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ChannelAccess {

    Object poll();

    ScopeIterator iterator();

    Object selectValue(SequenceSource select);

    void cancel(CancellationException cancellationException);
}
