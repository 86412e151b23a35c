/*
 * Builds SessionRepository instances from eight providers captured at construction. get() asks
 * each provider for a value on every call, so whether instances or their dependencies are shared
 * depends entirely on the providers passed in. newInstance serves callers that already hold the
 * values and want to skip the providers, and create is a static shorthand for the constructor.
 */
package app.auth2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionRepository_Factory implements Provider<SessionRepository> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  private final Provider<app.auth2.SessionStorage> storageProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.auth2.ConfigManager> sessionChangesProvider;

  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.contacts2.ProfileCache> profileCacheProvider;

  // Two fields share the ApiClients type, so only position tells them apart.
  // serviceProviderProvider feeds the sixth SessionRepository argument and this one the eighth,
  // and swapping them at a call site would still compile.
  private final Provider<api.ApiClients> snServiceProviderProvider;

  public SessionRepository_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.auth2.SessionStorage> storageProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.ConfigManager> sessionChangesProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.contacts2.ProfileCache> profileCacheProvider, Provider<api.ApiClients> snServiceProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.storageProvider = storageProvider;
    this.prefsProvider = prefsProvider;
    this.sessionChangesProvider = sessionChangesProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.profileCacheProvider = profileCacheProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
  }

  @Override
  public SessionRepository get() {
    // Calls get() once on each provider per invocation, in field order, and passes the results
    // positionally. No null check is made here, so a provider returning null passes null straight
    // into SessionRepository.
    return newInstance(applicationProvider.get(), logUtilsProvider.get(), storageProvider.get(), prefsProvider.get(), sessionChangesProvider.get(), serviceProviderProvider.get(), profileCacheProvider.get(), snServiceProviderProvider.get());
  }

  public static SessionRepository_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.auth2.SessionStorage> storageProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.ConfigManager> sessionChangesProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.contacts2.ProfileCache> profileCacheProvider, Provider<api.ApiClients> snServiceProviderProvider) {
    return new SessionRepository_Factory(applicationProvider, logUtilsProvider, storageProvider, prefsProvider, sessionChangesProvider, serviceProviderProvider, profileCacheProvider, snServiceProviderProvider);
  }

  public static SessionRepository newInstance(com.ralmetia.GlobalApplication application, app.di.providers.AnalyticsTracker logUtils, app.auth2.SessionStorage storage, app.prefs.AppPreferences prefs, app.auth2.ConfigManager sessionChanges, api.ApiClients serviceProvider, app.contacts2.ProfileCache profileCache, api.ApiClients snServiceProvider) {
    // Forwards the arguments in the order they were received, including both ApiClients values.
    return new SessionRepository(application, logUtils, storage, prefs, sessionChanges, serviceProvider, profileCache, snServiceProvider);
  }
}
