/*
 * Supplies PushTokenRepository through javax.inject.Provider. On each get() call it asks its three
 * providers for the session storage, the API clients and the analytics tracker and passes them, in
 * that order, to the constructor.
 */
package app.messages2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushTokenRepository_Factory implements Provider<PushTokenRepository> {
  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  public PushTokenRepository_Factory(Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public PushTokenRepository get() {
    // Builds a new repository on every call; the factory keeps no instance, and any exception a
    // provider throws passes straight out.
    return newInstance(sessionStorageProvider.get(), serviceProviderProvider.get(), logUtilsProvider.get());
  }

  public static PushTokenRepository_Factory create(Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider) {
    return new PushTokenRepository_Factory(sessionStorageProvider, serviceProviderProvider, logUtilsProvider);
  }

  // Builds from ready objects without touching any provider.
  public static PushTokenRepository newInstance(app.auth2.SessionStorage sessionStorage, api.ApiClients serviceProvider, app.di.providers.AnalyticsTracker logUtils) {
    return new PushTokenRepository(sessionStorage, serviceProvider, logUtils);
  }
}
