/*
 * Static helpers that each pass one dependency to a SupportActivity through a setter; the four
 * calls share no state and may run in any order.
 */
package support;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportActivityInjector {
  private SupportActivityInjector() {
  }

  public static void injectAppPreferences(com.ralmetia.borrower.support.SupportActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  // The application object is stored through setGlobalApp.
  public static void injectApplication(com.ralmetia.borrower.support.SupportActivity instance, com.ralmetia.GlobalApplication globalApp) {
    instance.setGlobalApp(globalApp);
  }

  public static void injectSessionStorage(com.ralmetia.borrower.support.SupportActivity instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  // The ProfileRepository is stored through setLoProfileProvider.
  public static void injectProfileRepository(com.ralmetia.borrower.support.SupportActivity instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }
}
