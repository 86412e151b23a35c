package app.di.providers;

import api.ApiClients;
import app.prefs.AppPreferences;
import dl.a_2;

/**
 * Builds a new StatsReporter on each get(). The four providers must supply StatsRepository,
 * AnalyticsTracker, AppPreferences and ApiClients, in that constructor order.
 */
public final class ServiceGatewayFactory implements a_2 {
    private final a_2 helperProvider;
    private final a_2 presenterProvider;
    private final a_2 repositoryProvider;
    private final a_2 sessionTrackerProvider;

    public ServiceGatewayFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.helperProvider = provider;
        this.presenterProvider = provider2;
        this.repositoryProvider = provider3;
        this.sessionTrackerProvider = provider4;
    }

    public static ServiceGatewayFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new ServiceGatewayFactory(provider, provider2, provider3, provider4);
    }

    public static StatsReporter provide(StatsRepository helper, AnalyticsTracker presenter, AppPreferences repository, ApiClients sessionTracker) {
        return new StatsReporter(helper, presenter, repository, sessionTracker);
    }

    @Override // dl.a_2
    public StatsReporter get() {
        // Calls get() on every provider each time. If these providers are the uncached factories,
        // each call also builds a new AnalyticsTracker and StatsRepository.
        return provide((StatsRepository) this.helperProvider.get(), (AnalyticsTracker) this.presenterProvider.get(), (AppPreferences) this.repositoryProvider.get(), (ApiClients) this.sessionTrackerProvider.get());
    }
}
