package app.profile;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkRepository_Factory implements Provider<LinkRepository> {
  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.profile.LinksRepository> linksDbProvider;

  private final Provider<api.ApiClients> serviceProviderProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<com.ralmetia.GlobalApplication> appProvider;

  public LinkRepository_Factory(Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.profile.LinksRepository> linksDbProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<com.ralmetia.GlobalApplication> appProvider) {
    this.prefsProvider = prefsProvider;
    this.linksDbProvider = linksDbProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.appProvider = appProvider;
  }

  @Override
  public LinkRepository get() {
    return newInstance(prefsProvider.get(), linksDbProvider.get(), serviceProviderProvider.get(), sessionStorageProvider.get(), appProvider.get());
  }

  public static LinkRepository_Factory create(Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.profile.LinksRepository> linksDbProvider, Provider<api.ApiClients> serviceProviderProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<com.ralmetia.GlobalApplication> appProvider) {
    return new LinkRepository_Factory(prefsProvider, linksDbProvider, serviceProviderProvider, sessionStorageProvider, appProvider);
  }

  public static LinkRepository newInstance(app.prefs.AppPreferences prefs, app.profile.LinksRepository linksDb, api.ApiClients serviceProvider, app.auth2.SessionStorage sessionStorage, com.ralmetia.GlobalApplication app) {
    return new LinkRepository(prefs, linksDb, serviceProvider, sessionStorage, app);
  }
}
