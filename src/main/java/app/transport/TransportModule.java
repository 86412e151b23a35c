/*
 * Supplies SchedulerConfig for injection: get() asks the clock provider for a Clock each time and
 * passes it to provideConfig.
 */
package app.transport;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Supplies SchedulerConfig by passing the Clock to SchedulingConfigModule.provideSchedulerConfig.
 */
public final class TransportModule implements Factory<SchedulerConfig> {
    /**
     * The only dependency held; the clock is resolved on each get() call, not at construction.
     */
    private final Provider<Clock> clockProvider;

    public TransportModule(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static SchedulerConfig provideConfig(Clock clock) {
        // A null from provideSchedulerConfig is rejected here rather than returned.
        return Preconditions.checkNotNull(SchedulingConfigModule.provideSchedulerConfig(clock),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Same as the constructor; no clock is requested yet.
     */
    public static TransportModule create(Provider<Clock> clockProvider) {
        return new TransportModule(clockProvider);
    }

    @Override
    public SchedulerConfig get() {
        // Nothing is cached here, so every call goes through provideConfig again.
        return provideConfig(
                clockProvider.get());
    }
}
