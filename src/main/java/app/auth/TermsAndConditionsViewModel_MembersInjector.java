/*
 * Hands an existing TermsAndConditionsViewModel its SessionRepository through the view model's
 * setter, for code that constructs the view model itself.
 */
package app.auth;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermsAndConditionsViewModel_MembersInjector {
  private TermsAndConditionsViewModel_MembersInjector() {
  }

  public static void injectSessionUtils(app.auth.TermsAndConditionsViewModel instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }
}
