/*
 * Static helper that hands a NotificationViewModel its SessionStorage through setSessionStorage on
 * the passed instance.
 */
package notifications;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationViewModelInjector {
  private NotificationViewModelInjector() {
  }

  public static void injectSessionStorage(notifications.NotificationViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
