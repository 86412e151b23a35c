/*
 * Gives a UserDataActivity its SessionStorage through the activity's setter; the class holds only
 * this static method.
 */
package devtools;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDataInjector {
  private UserDataInjector() {
  }

  public static void injectSession(com.ralmetia.devtools.UserDataActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
