/*
 * Sets three dependencies on a SystemInfoActivity, one static method each, and each method calls
 * the matching setter on the activity.
 */
package devtools;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SystemInfoActivityInjector {
  private SystemInfoActivityInjector() {
  }

  public static void injectAppPreferences(com.ralmetia.devtools.SystemInfoActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectApplication(com.ralmetia.devtools.SystemInfoActivity instance, com.ralmetia.GlobalApplication globalApplication) {
    instance.setGlobalApplication(globalApplication);
  }

  // The EnvironmentManager goes into the setter named setEnvCache.
  public static void injectEnvironmentManager(com.ralmetia.devtools.SystemInfoActivity instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }
}
