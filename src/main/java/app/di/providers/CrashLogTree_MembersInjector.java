/*
 * Static helpers that give a CrashLogTree its SessionStorage and AppPreferences through its
 * setters; the private constructor keeps the class from being instantiated.
 */
package app.di.providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrashLogTree_MembersInjector {
  private CrashLogTree_MembersInjector() {
  }

  public static void injectComponent(app.di.providers.CrashLogTree instance, app.auth2.SessionStorage component) {
    instance.setComponent(component);
  }

  public static void injectPrefs(app.di.providers.CrashLogTree instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
