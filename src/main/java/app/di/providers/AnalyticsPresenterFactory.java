/*
 * Builds an AnalyticsTracker from seven upstream javax.inject Providers. The constructor, or the
 * static create wrapper, only stores the providers, and nothing is resolved at that point. get()
 * asks each provider for one value, casts it to the matching parameter type and passes all seven
 * to the static provide method. Callers that already hold the dependencies can call provide
 * directly and skip the providers.
 */
package app.di.providers;

import app.auth2.EnvironmentManager;
import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.prefs.AppPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralmetia.GlobalApplication;
import javax.inject.Provider;

public final class AnalyticsPresenterFactory implements Provider {
    private final Provider applicationProvider;
    private final Provider analyticsProvider;
    private final Provider sessionProvider;
    /**
     * Despite its name, this field supplies the UserPermissions argument; helperProvider supplies
     * StatsRepository and serviceProvider supplies EnvironmentManager.
     */
    private final Provider navigatorProvider;
    private final Provider repositoryProvider;
    private final Provider helperProvider;
    private final Provider serviceProvider;

    /**
     * The arguments are positional: in order, they must yield GlobalApplication,
     * FirebaseAnalytics, SessionStorage, UserPermissions, AppPreferences, StatsRepository and
     * EnvironmentManager, because get() casts them in that order.
     */
    public AnalyticsPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.applicationProvider = provider;
        this.analyticsProvider = provider2;
        this.sessionProvider = provider3;
        this.navigatorProvider = provider4;
        this.repositoryProvider = provider5;
        this.helperProvider = provider6;
        this.serviceProvider = provider7;
    }

    public static AnalyticsPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new AnalyticsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static AnalyticsTracker provide(GlobalApplication globalApplication, FirebaseAnalytics firebaseAnalytics, SessionStorage sessionStorage, UserPermissions userPermissions, AppPreferences appPreferences, StatsRepository statsRepository, EnvironmentManager environmentManager) {
        return new AnalyticsTracker(globalApplication, firebaseAnalytics, sessionStorage, userPermissions, appPreferences, statsRepository, environmentManager);
    }

    @Override // javax.inject.Provider
    public AnalyticsTracker get() {
        // Each call resolves all seven providers again and builds a new tracker; a provider that
        // returns the wrong type fails here with a ClassCastException.
        return provide((GlobalApplication) this.applicationProvider.get(), (FirebaseAnalytics) this.analyticsProvider.get(), (SessionStorage) this.sessionProvider.get(), (UserPermissions) this.navigatorProvider.get(), (AppPreferences) this.repositoryProvider.get(), (StatsRepository) this.helperProvider.get(), (EnvironmentManager) this.serviceProvider.get());
    }
}
