/*
 * Hands a ProfileRepository to an existing LoanChargeViewModel through its setter, from one static
 * method; no instances are made.
 */
package app.loan.charges;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanChargeViewModel_MembersInjector {
  private LoanChargeViewModel_MembersInjector() {
  }

  public static void injectLoProfileProvider(app.loan.charges.LoanChargeViewModel instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }
}
