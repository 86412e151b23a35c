/*
 * Static helpers that give a base view model its analytics tracker, API clients and user
 * permissions, each passed to one setter: setLogUtils, setSnServiceProvider and
 * setUserPermissions.
 */
package injection;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseInjector {
  // Private, so the class is never instantiated and only serves its static methods.
  private BaseInjector() {
  }

  public static void injectAnalytics(com.ralmetia.core.controllers.SNBaseViewModel instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectApiClients(com.ralmetia.core.controllers.SNBaseViewModel instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }

  public static void injectUserPermissions(com.ralmetia.core.controllers.SNBaseViewModel instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
