package app.di.providers;

import app.auth2.EnvironmentManager;
import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.prefs.AppPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralmetia.GlobalApplication;
import dl.a_2;

/**
 * Builds a new AnalyticsTracker on every get(), and nothing is cached here, so each call also
 * pulls values from all seven providers again.
 */
public final class AnalyticsPresenterFactory implements a_2 {
    private final a_2 applicationProvider;
    private final a_2 analyticsProvider;
    private final a_2 sessionProvider;
    private final a_2 navigatorProvider;
    private final a_2 repositoryProvider;
    private final a_2 helperProvider;
    private final a_2 serviceProvider;

    /**
     * Argument order is fixed. The providers must supply, in turn, GlobalApplication,
     * FirebaseAnalytics, SessionStorage, UserPermissions, AppPreferences, StatsRepository and
     * EnvironmentManager, as the casts in get() expect.
     */
    public AnalyticsPresenterFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7) {
        this.applicationProvider = provider;
        this.analyticsProvider = provider2;
        this.sessionProvider = provider3;
        this.navigatorProvider = provider4;
        this.repositoryProvider = provider5;
        this.helperProvider = provider6;
        this.serviceProvider = provider7;
    }

    public static AnalyticsPresenterFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7) {
        return new AnalyticsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static AnalyticsTracker provide(GlobalApplication globalApplication, FirebaseAnalytics firebaseAnalytics, SessionStorage sessionStorage, UserPermissions userPermissions, AppPreferences appPreferences, StatsRepository statsRepository, EnvironmentManager environmentManager) {
        return new AnalyticsTracker(globalApplication, firebaseAnalytics, sessionStorage, userPermissions, appPreferences, statsRepository, environmentManager);
    }

    @Override // dl.a_2
    public AnalyticsTracker get() {
        // A provider that yields the wrong type fails here with ClassCastException, not when the
        // factory is created.
        return provide((GlobalApplication) this.applicationProvider.get(), (FirebaseAnalytics) this.analyticsProvider.get(), (SessionStorage) this.sessionProvider.get(), (UserPermissions) this.navigatorProvider.get(), (AppPreferences) this.repositoryProvider.get(), (StatsRepository) this.helperProvider.get(), (EnvironmentManager) this.serviceProvider.get());
    }
}
