/*
 * Static helpers that set an SNBaseViewModel's API clients, permissions and analytics tracker;
 * they call the same setters as BaseFragmentInjector under shorter names, so either class gives
 * the same result.
 */
package base;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelInjector {
  private ViewModelInjector() {
  }

  public static void injectApi(com.ralmetia.core.controllers.SNBaseViewModel instance, api.ApiClients snServiceProvider) {
    instance.setSnServiceProvider(snServiceProvider);
  }

  public static void injectPermissions(com.ralmetia.core.controllers.SNBaseViewModel instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  public static void injectTracker(com.ralmetia.core.controllers.SNBaseViewModel instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
