/*
 * Sets the app preferences on an already constructed LoanDetailViewModel through its setter.
 */
package app.services;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanDetailViewModel_MembersInjector {
  private LoanDetailViewModel_MembersInjector() {
  }

  public static void injectPrefs(app.services.LoanDetailViewModel instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
