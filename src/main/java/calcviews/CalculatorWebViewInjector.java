/*
 * Static helpers that each set one dependency on a CalculatorWebView through its setter, with no
 * logic of their own. The private constructor stops instantiation. Helper and setter names do not
 * line up: injectEnvironment fills envCache, injectTracker fills logUtils and injectPreferences
 * fills prefs. Nothing here enforces call order or that every helper runs.
 */
package calcviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalculatorWebViewInjector {
  private CalculatorWebViewInjector() {
  }

  public static void injectApplication(com.ralmetia.calc.views.CalculatorWebView instance, com.ralmetia.GlobalApplication application) {
    instance.setApplication(application);
  }

  public static void injectEnvironment(com.ralmetia.calc.views.CalculatorWebView instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectPermissions(com.ralmetia.calc.views.CalculatorWebView instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  public static void injectPreferences(com.ralmetia.calc.views.CalculatorWebView instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectSession(com.ralmetia.calc.views.CalculatorWebView instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectTracker(com.ralmetia.calc.views.CalculatorWebView instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
