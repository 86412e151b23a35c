/*
 * Static helpers that give an SNAppCompatActivity its permissions, custom strings loader and
 * analytics tracker through three setters. Each setter is reached by two methods with different
 * names, so either name of a pair has the same effect.
 */
package base;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityInjector {
  private ActivityInjector() {
  }

  public static void injectPermissions(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  public static void injectStrings(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  // Same as injectAnalyticsTracker: both call setLogUtils, and whichever runs last sets the
  // tracker.
  public static void injectTracker(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectAnalyticsTracker(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectCustomStrings(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  // Calls the same setter as injectPermissions; injectStrings and injectCustomStrings likewise
  // both call setCRes.
  public static void injectUserPermissions(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
