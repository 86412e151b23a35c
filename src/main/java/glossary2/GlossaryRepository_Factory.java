/*
 * Builds GlossaryRepository instances from three providers: the application, the app preferences
 * and the ApiClients. create wraps the providers in a factory. get asks each provider for its
 * current value on every call and passes the values to newInstance, so each get returns a new
 * repository and nothing is cached here.
 */
package glossary2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlossaryRepository_Factory implements Provider<GlossaryRepository> {
  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<app.prefs.AppPreferences> prefsProvider;

  private final Provider<api.ApiClients> snServiceProviderProvider;

  public GlossaryRepository_Factory(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<api.ApiClients> snServiceProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.snServiceProviderProvider = snServiceProviderProvider;
  }

  // The provider values are fetched in constructor order: application, prefs, then ApiClients.
  @Override
  public GlossaryRepository get() {
    return newInstance(applicationProvider.get(), prefsProvider.get(), snServiceProviderProvider.get());
  }

  public static GlossaryRepository_Factory create(Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.prefs.AppPreferences> prefsProvider, Provider<api.ApiClients> snServiceProviderProvider) {
    return new GlossaryRepository_Factory(applicationProvider, prefsProvider, snServiceProviderProvider);
  }

  // Builds the repository directly, for callers that already hold the three values and need no
  // providers.
  public static GlossaryRepository newInstance(com.ralmetia.GlobalApplication application, app.prefs.AppPreferences prefs, api.ApiClients snServiceProvider) {
    return new GlossaryRepository(application, prefs, snServiceProvider);
  }
}
