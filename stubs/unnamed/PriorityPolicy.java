// Stands for Google datatransport's SchedulerConfig.ConfigValue (R8-renamed; not served): the
// upload delay, the longest allowed delay and the conditions for one priority.
package unnamed;

import java.util.Set;

public final class PriorityPolicy {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public PriorityPolicy(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
