/*
 * Static helpers that set the preferences, environment manager and session repository of an
 * AbstractAuthenticationMainActivity through its setters; because they take the abstract type, one
 * set of helpers serves every subclass of it.
 */
package authentication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationActivityInjector {
  private AuthenticationActivityInjector() {
  }

  public static void injectAppPreferences(com.ralmetia.auth.controllers.AbstractAuthenticationMainActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectEnvironmentManager(com.ralmetia.auth.controllers.AbstractAuthenticationMainActivity instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectSessionRepository(com.ralmetia.auth.controllers.AbstractAuthenticationMainActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
