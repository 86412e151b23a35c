package app.transport;

import android.content.Context;

import dl.Provider;

import k8.Factory;
import k8.Preconditions;

import p8.f_2;
import p8.x_2;

import q8.d_2;

import s8.a_2;

/**
 * Supplies the x_2 work scheduler, the same type EventScheduler calls after storing each event;
 * ChatService.createWorkScheduler builds it.
 */
public final class TransportFactory implements Factory<x_2> {
    private final Provider<Context> contextProvider;
    private final Provider<d_2> eventStoreProvider;
    private final Provider<f_2> clockProvider;
    private final Provider<a_2> configProvider;

    public TransportFactory(Provider<Context> contextProvider, Provider<d_2> eventStoreProvider, Provider<f_2> clockProvider, Provider<a_2> configProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    public static TransportFactory create(Provider<Context> contextProvider, Provider<d_2> eventStoreProvider, Provider<f_2> clockProvider, Provider<a_2> configProvider) {
        return new TransportFactory(contextProvider, eventStoreProvider, clockProvider, configProvider);
    }

    /**
     * Parameter order is context, store, clock, config; get() must pass providers in that order.
     */
    public static x_2 provideWorkScheduler(Context context, d_2 eventStore, f_2 clock, a_2 config) {
        // A null from createWorkScheduler is rejected here rather than handed on.
        return (x_2) Preconditions.checkNotNull(
            ChatService.createWorkScheduler(context, eventStore, clock, config),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public x_2 get() {
        return provideWorkScheduler(
                contextProvider.get(),
                eventStoreProvider.get(),
                clockProvider.get(),
                configProvider.get()
        );
    }
}
