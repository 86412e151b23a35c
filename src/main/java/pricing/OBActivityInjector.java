/*
 * Sets the app preferences and loan manager on an OBActivity, each static method forwarding its
 * argument to one of the activity's setters.
 */
package pricing;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OBActivityInjector {
  private OBActivityInjector() {
  }

  public static void injectAppPreferences(com.ralmetia.pricing.controllers.OBActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectLoanManager(com.ralmetia.pricing.controllers.OBActivity instance, app.loans.LoanManager loanUtils) {
    instance.setLoanUtils(loanUtils);
  }
}
