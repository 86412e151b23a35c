/*
 * Static helpers that give a TabbedAuthenticationMainActivity its API clients through
 * setAuthenticationHelper and its profile repository through setViewModelFactory; the setter
 * names, not the argument types, choose the fields.
 */
package authentication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabbedAuthenticationInjector {
  private TabbedAuthenticationInjector() {
  }

  public static void injectApiClients(com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity instance, api.ApiClients authenticationHelper) {
    instance.setAuthenticationHelper(authenticationHelper);
  }

  public static void injectProfileRepository(com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity instance, app.profile.ProfileRepository viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
