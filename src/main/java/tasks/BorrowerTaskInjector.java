/*
 * Static helpers that pass the application object and the SessionStorage to a
 * BorrowerTaskActivity, each through its own setter, in any order.
 */
package tasks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BorrowerTaskInjector {
  private BorrowerTaskInjector() {
  }

  public static void injectApplication(com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity instance, com.ralmetia.GlobalApplication app) {
    instance.setApp(app);
  }

  public static void injectSession(com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
