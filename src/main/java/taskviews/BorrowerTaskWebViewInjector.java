/*
 * Static helpers that each hand one of six dependencies to a BorrowerTaskWebView through a setter,
 * without checks; they are independent, so this code needs no call order.
 */
package taskviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BorrowerTaskWebViewInjector {
  // Private, so the class stays a holder of static helpers and is not instantiated elsewhere.
  private BorrowerTaskWebViewInjector() {
  }

  public static void injectApplication(com.ralmetia.borrowerTasks.views.BorrowerTaskWebView instance, com.ralmetia.GlobalApplication application) {
    instance.setApplication(application);
  }

  // The EnvironmentManager reaches the view through setEnvCache.
  public static void injectEnvironment(com.ralmetia.borrowerTasks.views.BorrowerTaskWebView instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectPermissions(com.ralmetia.borrowerTasks.views.BorrowerTaskWebView instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  public static void injectPreferences(com.ralmetia.borrowerTasks.views.BorrowerTaskWebView instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectSession(com.ralmetia.borrowerTasks.views.BorrowerTaskWebView instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  // The AnalyticsTracker reaches the view through setLogUtils.
  public static void injectTracker(com.ralmetia.borrowerTasks.views.BorrowerTaskWebView instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
