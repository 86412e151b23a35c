/*
 * Sets user permissions and preferences on a CallerIDProvider. The permissions go through its
 * setDataStore setter, not one named for permissions.
 */
package callerid;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallerIdInjector {
  private CallerIdInjector() {
  }

  public static void injectPermissions(com.ralmetia.callerid.CallerIDProvider instance, app.auth2.UserPermissions dataStore) {
    instance.setDataStore(dataStore);
  }

  public static void injectPreferences(com.ralmetia.callerid.CallerIDProvider instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
