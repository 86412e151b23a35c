/*
 * A static helper passes the AppPreferences to a SylaVioViewModel through its setter, unchanged.
 */
package sylavio;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SylaVioViewModelInjector {
  private SylaVioViewModelInjector() {
  }

  public static void injectPrefs(sylavio.SylaVioViewModel instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
