/*
 * Static helpers that pass the user permissions and a ShareController to a ShareWizardViewModel,
 * each through one setter; the two calls are independent.
 */
package sharewizard;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareWizardViewModelInjector {
  private ShareWizardViewModelInjector() {
  }

  public static void injectUserPermissions(app.contacts3.ShareWizardViewModel instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  public static void injectShareController(app.contacts3.ShareWizardViewModel instance, app.profile.ShareController shareController) {
    instance.setShareController(shareController);
  }
}
