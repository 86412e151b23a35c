package app.transport;

import dl.Provider;

import java.util.concurrent.Executor;

import k8.Factory;

import p8.x_2;

import q8.d_2;

import r8.a_2;

/**
 * Each get() calls all five providers and builds a new EventScheduler; nothing is cached here.
 */
public final class EventSchedulerFactory implements Factory<EventScheduler> {
    private final Provider<Executor> executorProvider;
    private final Provider<j8.e_2> backendRegistryProvider;
    private final Provider<x_2> workSchedulerProvider;
    private final Provider<d_2> eventStoreProvider;
    /**
     * Feeds the constructor's eventExecutor parameter. Argument order in get() must match the
     * constructor, since both a_2 and d_2 are easy to swap.
     */
    private final Provider<a_2> guardProvider;

    public EventSchedulerFactory(Provider<Executor> executorProvider, Provider<j8.e_2> backendRegistryProvider, Provider<x_2> workSchedulerProvider, Provider<d_2> eventStoreProvider, Provider<a_2> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    public static EventSchedulerFactory create(Provider<Executor> executorProvider, Provider<j8.e_2> backendRegistryProvider, Provider<x_2> workSchedulerProvider, Provider<d_2> eventStoreProvider, Provider<a_2> guardProvider) {
        return new EventSchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerProvider, eventStoreProvider, guardProvider);
    }

    /**
     * Static so callers that already hold the dependencies can skip the providers.
     */
    public static EventScheduler newEventScheduler(Executor executor, j8.e_2 backendRegistry, x_2 workScheduler, d_2 eventStore, a_2 eventExecutor) {
        return new EventScheduler(executor, backendRegistry, workScheduler, eventStore, eventExecutor);
    }

    @Override
    public EventScheduler get() {
        return newEventScheduler(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
    }
}
