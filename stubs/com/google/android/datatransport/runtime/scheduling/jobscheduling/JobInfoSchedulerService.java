// Stands for Google datatransport's JobInfoSchedulerService (not served here): the JobService
// that uploads queued events. e is a static the R8 code reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    public static int e;
}
