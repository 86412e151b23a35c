/*
 * Gives a two-factor view model its auth utilities and app preferences, each through a static
 * method calling the model's matching setter; the class has no instances.
 */
package viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwoFactorViewModel_MembersInjector {
  private TwoFactorViewModel_MembersInjector() {
  }

  public static void injectTwoFactorAuthUtils(viewmodel.TwoFactorViewModel instance, authutil.TwoFactorAuthUtils twoFactorAuthUtils) {
    instance.setTwoFactorAuthUtils(twoFactorAuthUtils);
  }

  public static void injectPrefs(viewmodel.TwoFactorViewModel instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
