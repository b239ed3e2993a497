// Stands for Google datatransport's SchedulerConfig (R8-renamed; not served): the clock and one
// PriorityPolicy per UploadPriority.
package unnamed;

import java.util.Map;

public final class UploadSchedule {
    public final SystemClockSource clock;
    public final Map values;

    public UploadSchedule(SystemClockSource clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
