// Stands for Google datatransport's JobInfoSchedulerService (not served here): the JobService
// that uploads queued events.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
