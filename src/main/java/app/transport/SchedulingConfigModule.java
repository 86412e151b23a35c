package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchedulingConfigModule {
    /**
     * The default upload timing, measured with the given clock.
     */
    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        return SchedulerConfig.getDefault(clock);
    }
}
