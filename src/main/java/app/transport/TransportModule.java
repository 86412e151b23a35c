package app.transport;

import dl.Provider;

import k8.Factory;
import k8.Preconditions;

import p8.f_2;

import s8.a_2;

/**
 * Supplies f_2 by passing the a_2 config to QuoteAdapter.provideClock.
 */
public final class TransportModule implements Factory<f_2> {
    private final Provider<a_2> configProvider;

    public TransportModule(Provider<a_2> configProvider) {
        this.configProvider = configProvider;
    }

    public static f_2 provideConfig(a_2 config) {
        // A null from provideClock is rejected here rather than returned.
        return (f_2) Preconditions.checkNotNull(QuoteAdapter.provideClock(config),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static TransportModule create(Provider<a_2> configProvider) {
        return new TransportModule(configProvider);
    }

    @Override
    public f_2 get() {
        return provideConfig(
                (a_2) configProvider.get());
    }
}
