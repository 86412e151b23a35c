/*
 * Gives a DevToolsActivity its SessionStorage through the activity's setter; the class holds only
 * this static method.
 */
package devtools;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DevToolsInjector {
  private DevToolsInjector() {
  }

  public static void injectSession(com.ralmetia.devtools.DevToolsActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
