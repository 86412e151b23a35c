/*
 * Builds a StatsRepository from a GlobalApplication provider; the constructor or create only keeps
 * the provider, and get() resolves it and hands the result to provide.
 */
package app.di.providers;

import com.ralmetia.GlobalApplication;
import javax.inject.Provider;

public final class HelperFactory implements Provider {
    private final Provider applicationProvider;

    public HelperFactory(Provider provider) {
        this.applicationProvider = provider;
    }

    public static HelperFactory create(Provider provider) {
        return new HelperFactory(provider);
    }

    public static StatsRepository provide(GlobalApplication globalApplication) {
        return new StatsRepository(globalApplication);
    }

    @Override // javax.inject.Provider
    public StatsRepository get() {
        // Builds a new StatsRepository on every call; a non-GlobalApplication value throws
        // ClassCastException.
        return provide((GlobalApplication) this.applicationProvider.get());
    }
}
