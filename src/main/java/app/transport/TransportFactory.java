/*
 * Produces the WorkScheduler for injection. get() draws a context, event store, scheduler config
 * and clock from its providers and passes them to provideWorkScheduler. That method delegates
 * construction and turns a null result into a NullPointerException carrying the given message
 * instead of returning it.
 */
package app.transport;

import android.content.Context;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Supplies the WorkScheduler work scheduler, the same type EventScheduler calls after storing each event;
 * SchedulingModule.createWorkScheduler builds it.
 */
public final class TransportFactory implements Factory<WorkScheduler> {
    /**
     * Held as providers and resolved only inside get(), so building the factory creates no
     * dependency.
     */
    private final Provider<Context> contextProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<SchedulerConfig> schedulerConfigProvider;
    private final Provider<Clock> clockProvider;

    public TransportFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> schedulerConfigProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Same as calling the constructor; it only stores the four providers.
     */
    public static TransportFactory create(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> schedulerConfigProvider, Provider<Clock> clockProvider) {
        return new TransportFactory(contextProvider, eventStoreProvider, schedulerConfigProvider, clockProvider);
    }

    /**
     * Parameter order is context, store, config, clock; get() must pass providers in that order.
     */
    public static WorkScheduler provideWorkScheduler(Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
        // Preconditions.checkNotNull returns its argument unchanged when it is non-null, so a
        // valid scheduler passes straight through.
        return Preconditions.checkNotNull(
            SchedulingModule.createWorkScheduler(context, eventStore, config, clock),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public WorkScheduler get() {
        // Each call resolves all four providers again and calls createWorkScheduler anew; whether
        // that gives a fresh scheduler depends on that method and the providers.
        return provideWorkScheduler(
                contextProvider.get(),
                eventStoreProvider.get(),
                schedulerConfigProvider.get(),
                clockProvider.get()
        );
    }
}
