/*
 * Member injection for AccountViewModel: each static method hands one dependency, either the
 * session changes or the preferences, to the instance through its setter.
 */
package app.account;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_MembersInjector {
  private AccountViewModel_MembersInjector() {
  }

  public static void injectSessionChanges(app.account.AccountViewModel instance, app.auth2.ConfigManager sessionChanges) {
    instance.setSessionChanges(sessionChanges);
  }

  public static void injectPrefs(app.account.AccountViewModel instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
