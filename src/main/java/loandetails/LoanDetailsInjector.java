/*
 * Static helper that gives the loan details activity a home menu view model through
 * setBottomNavListBuilder; the class cannot be instantiated.
 */
package loandetails;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanDetailsInjector {
  private LoanDetailsInjector() {
  }

  public static void injectHomeMenu(com.ralmetia.loans.details.LoanDetailsActivity instance, app.bridge.HomeMenuViewModel bottomNavListBuilder) {
    instance.setBottomNavListBuilder(bottomNavListBuilder);
  }
}
