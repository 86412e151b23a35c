package app.transport;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Supplies SchedulerConfig by passing the Clock config to QuoteAdapter.provideClock.
 */
public final class TransportModule implements Factory<SchedulerConfig> {
    private final Provider<Clock> configProvider;

    public TransportModule(Provider<Clock> configProvider) {
        this.configProvider = configProvider;
    }

    public static SchedulerConfig provideConfig(Clock config) {
        // A null from provideClock is rejected here rather than returned.
        return (SchedulerConfig) Preconditions.checkNotNull(QuoteAdapter.provideClock(config),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static TransportModule create(Provider<Clock> configProvider) {
        return new TransportModule(configProvider);
    }

    @Override
    public SchedulerConfig get() {
        return provideConfig(
                (Clock) configProvider.get());
    }
}
