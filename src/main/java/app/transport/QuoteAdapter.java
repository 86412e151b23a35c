package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class QuoteAdapter {
    /**
     * The default upload timing, measured with the given clock.
     */
    public static SchedulerConfig provideClock(Clock clock) {
        return SchedulerConfig.getDefault(clock);
    }
}
