/*
 * Supplies ShareController instances through javax.inject.Provider. It holds one provider for each
 * of the controller's six dependencies: the application, API clients, profile and link
 * repositories, analytics tracker and sharing content cache. get() asks each provider for a value
 * and hands them to newInstance, which calls the ShareController constructor in that same argument
 * order. create builds the factory from the providers without resolving any of them.
 */
package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareController_Factory implements Provider<ShareController> {
  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.profile.ProfileRepository> profileProviderProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  private final Provider<app.profile.LinkRepository> linkUtilsProvider;

  private final Provider<cache.SharingContentCache> sharingContentCacheProvider;

  public ShareController_Factory(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.profile.ProfileRepository> profileProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.profile.LinkRepository> linkUtilsProvider, Provider<cache.SharingContentCache> sharingContentCacheProvider) {
    this.appProvider = appProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.profileProviderProvider = profileProviderProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.linkUtilsProvider = linkUtilsProvider;
    this.sharingContentCacheProvider = sharingContentCacheProvider;
  }

  @Override
  public ShareController get() {
    // Arguments are resolved left to right on every call, and nothing is kept here, so each get()
    // builds a new ShareController even when its dependencies are shared.
    return newInstance(appProvider.get(), serviceProviderProvider.get(), profileProviderProvider.get(), logUtilsProvider.get(), linkUtilsProvider.get(), sharingContentCacheProvider.get());
  }

  public static ShareController_Factory create(Provider<com.ralmetia.GlobalApplication> appProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.profile.ProfileRepository> profileProviderProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.profile.LinkRepository> linkUtilsProvider, Provider<cache.SharingContentCache> sharingContentCacheProvider) {
    return new ShareController_Factory(appProvider, serviceProviderProvider, profileProviderProvider, logUtilsProvider, linkUtilsProvider, sharingContentCacheProvider);
  }

  // Builds the controller from values already in hand, for callers that do not go through
  // providers; the parameter order must match the ShareController constructor.
  public static ShareController newInstance(com.ralmetia.GlobalApplication app, api.ApiClients serviceProvider, app.profile.ProfileRepository profileProvider, app.di.providers.AnalyticsTracker logUtils, app.profile.LinkRepository linkUtils, cache.SharingContentCache sharingContentCache) {
    return new ShareController(app, serviceProvider, profileProvider, logUtils, linkUtils, sharingContentCache);
  }
}
