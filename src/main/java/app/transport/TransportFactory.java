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
 * ChatService.createWorkScheduler builds it.
 */
public final class TransportFactory implements Factory<WorkScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<SchedulerConfig> clockProvider;
    private final Provider<Clock> configProvider;

    public TransportFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> clockProvider, Provider<Clock> configProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    public static TransportFactory create(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> clockProvider, Provider<Clock> configProvider) {
        return new TransportFactory(contextProvider, eventStoreProvider, clockProvider, configProvider);
    }

    /**
     * Parameter order is context, store, clock, config; get() must pass providers in that order.
     */
    public static WorkScheduler provideWorkScheduler(Context context, EventStore eventStore, SchedulerConfig clock, Clock config) {
        // A null from createWorkScheduler is rejected here rather than handed on.
        return (WorkScheduler) Preconditions.checkNotNull(
            ChatService.createWorkScheduler(context, eventStore, clock, config),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public WorkScheduler get() {
        return provideWorkScheduler(
                contextProvider.get(),
                eventStoreProvider.get(),
                clockProvider.get(),
                configProvider.get()
        );
    }
}
