/*
 * Supplies SettingsSync objects through a javax.inject Provider that holds four dependency
 * providers. The constructor only stores them. get() resolves all four at call time and passes
 * them to newInstance, which builds a new SettingsSync on each call. create() is the static way to
 * build the factory from the same four providers.
 */
package app.bridge;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsSync_Factory implements Provider<SettingsSync> {
  private final Provider<api.ApiClients> snServiceProviderProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<app.auth2.SessionStorage> sessionStorageProvider;

  private final Provider<app.auth2.UserPermissions> userPermissionsProvider;

  public SettingsSync_Factory(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider) {
    this.snServiceProviderProvider = snServiceProviderProvider;
    this.prefsProvider = prefsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.userPermissionsProvider = userPermissionsProvider;
  }

  @Override
  public SettingsSync get() {
    // The arguments follow the constructor's positional order: ApiClients, preferences, session
    // storage, then permissions. The four providers are asked in that order too, left to right.
    return newInstance(snServiceProviderProvider.get(), prefsProvider.get(), sessionStorageProvider.get(), userPermissionsProvider.get());
  }

  public static SettingsSync_Factory create(Provider<api.ApiClients> snServiceProviderProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<app.auth2.SessionStorage> sessionStorageProvider, Provider<app.auth2.UserPermissions> userPermissionsProvider) {
    return new SettingsSync_Factory(snServiceProviderProvider, prefsProvider, sessionStorageProvider, userPermissionsProvider);
  }

  public static SettingsSync newInstance(api.ApiClients snServiceProvider, app.prefs.AppPreferences prefs, app.auth2.SessionStorage sessionStorage, app.auth2.UserPermissions userPermissions) {
    return new SettingsSync(snServiceProvider, prefs, sessionStorage, userPermissions);
  }
}
