/*
 * Builds a StatsReporter from four providers. Construction only stores them, and get() resolves
 * each provider once, casts the results and forwards them to the static provide method, which can
 * also be called directly.
 */
package app.di.providers;

import api.ApiClients;
import app.prefs.AppPreferences;
import javax.inject.Provider;

public final class ServiceGatewayFactory implements Provider {
    /**
     * The field names don't follow the types: the four providers yield StatsRepository,
     * AnalyticsTracker, AppPreferences and ApiClients, in constructor order.
     */
    private final Provider helperProvider;
    private final Provider presenterProvider;
    private final Provider repositoryProvider;
    private final Provider sessionTrackerProvider;

    public ServiceGatewayFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.helperProvider = provider;
        this.presenterProvider = provider2;
        this.repositoryProvider = provider3;
        this.sessionTrackerProvider = provider4;
    }

    public static ServiceGatewayFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ServiceGatewayFactory(provider, provider2, provider3, provider4);
    }

    public static StatsReporter provide(StatsRepository helper, AnalyticsTracker presenter, AppPreferences repository, ApiClients sessionTracker) {
        return new StatsReporter(helper, presenter, repository, sessionTracker);
    }

    @Override // javax.inject.Provider
    public StatsReporter get() {
        // Builds a new StatsReporter per call; a provider value of the wrong type throws
        // ClassCastException at its cast.
        return provide((StatsRepository) this.helperProvider.get(), (AnalyticsTracker) this.presenterProvider.get(), (AppPreferences) this.repositoryProvider.get(), (ApiClients) this.sessionTrackerProvider.get());
    }
}
