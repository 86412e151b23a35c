/*
 * Supplies the WorkScheduler that schedules uploads of events held in the EventStore. The static
 * factory builds a JobInfoScheduler from the context, the store and the SchedulerConfig, so all
 * three must already exist when it is called.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchedulingModule {
    /**
     * Uploads of stored events run as JobScheduler jobs, timed by the scheduler config.
     */
    public static WorkScheduler createWorkScheduler(Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
        return new JobInfoScheduler(context, eventStore, config);
    }
}
