/*
 * Static helpers that each hand one dependency to an activity through its setter. The private
 * constructor keeps the class from being instantiated, and callers pick which helpers run.
 */
package account;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountActivityInjector {
  private AccountActivityInjector() {
  }

  public static void injectApplication(com.ralmetia.account.AccountActivity instance, com.ralmetia.GlobalApplication application) {
    instance.setApplication(application);
  }

  public static void injectAuthUtils(com.ralmetia.account.AccountActivity instance, app.auth2.AuthUtils authUtils) {
    instance.setAuthUtils(authUtils);
  }

  // Takes the wider SNAppCompatActivity type, so it serves any such activity, not only
  // AccountActivity.
  public static void injectCustomStrings(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  public static void injectSessionStorage(com.ralmetia.account.AccountActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
