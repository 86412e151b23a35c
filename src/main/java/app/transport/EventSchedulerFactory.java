/*
 * Builds EventScheduler instances from injected providers. create and the constructor only store
 * the five providers, and nothing is resolved until get(). get() asks each provider for a value
 * and passes them to newEventScheduler, so every get() returns a new EventScheduler.
 * newEventScheduler also lets code that already holds the five dependencies build one directly.
 */
package app.transport;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventSchedulerFactory implements Factory<EventScheduler> {
    /**
     * Providers, not values, are kept so each dependency is resolved at get() time; whether
     * repeated calls share instances depends on the providers.
     */
    private final Provider<Executor> executorProvider;
    private final Provider<BackendRegistry> backendRegistryProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<EventStore> eventStoreProvider;
    /**
     * Feeds the constructor's guard parameter. Argument order in get() must match the
     * constructor, since both SynchronizationGuard and EventStore are easy to swap.
     */
    private final Provider<SynchronizationGuard> guardProvider;

    public EventSchedulerFactory(Provider<Executor> executorProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> workSchedulerProvider, Provider<EventStore> eventStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    /**
     * Equivalent to calling the constructor; no provider is queried yet.
     */
    public static EventSchedulerFactory create(Provider<Executor> executorProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<WorkScheduler> workSchedulerProvider, Provider<EventStore> eventStoreProvider, Provider<SynchronizationGuard> guardProvider) {
        return new EventSchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerProvider, eventStoreProvider, guardProvider);
    }

    /**
     * Static so callers holding concrete dependencies can skip the provider layer; it adds no
     * checks on its arguments.
     */
    public static EventScheduler newEventScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        return new EventScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
    }

    @Override
    public EventScheduler get() {
        // Providers are asked in parameter order, executor first and guard last.
        return newEventScheduler(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
    }
}
