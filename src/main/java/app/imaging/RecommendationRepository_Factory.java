/*
 * Supplies RecommendationRepository to dependency injection. The five Providers are stored at
 * construction and only read when get() runs. Each get() asks every Provider for a value and hands
 * the results to newInstance, which constructs a new RecommendationRepository. create() and
 * newInstance() are static entry points for code that builds the factory or the repository itself.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendationRepository_Factory implements Provider<RecommendationRepository> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  public RecommendationRepository_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public RecommendationRepository get() {
    // The order follows newInstance's parameters: application, prefs, session storage, API
    // clients, then the AnalyticsTracker passed as logUtils. All five types differ, so a swap
    // would not compile, but the order must still track the constructor.
    return newInstance(applicationProvider.get(), prefsProvider.get(), sessionStorageProvider.get(), snServiceProviderProvider.get(), logUtilsProvider.get());
  }

  public static RecommendationRepository_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<api.ApiClients> snServiceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    return new RecommendationRepository_Factory(applicationProvider, prefsProvider, sessionStorageProvider, snServiceProviderProvider, logUtilsProvider);
  }

  public static RecommendationRepository newInstance(com.ralmetia.GlobalApplication application, app.prefs.AppPreferences prefs, app.auth2.SessionStorage sessionStorage, api.ApiClients snServiceProvider, app.di.providers.AnalyticsTracker logUtils) {
    return new RecommendationRepository(application, prefs, sessionStorage, snServiceProvider, logUtils);
  }
}
