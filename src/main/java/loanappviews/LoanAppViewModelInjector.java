/*
 * Static helper that gives the loan application view model its loan application manager, passed to
 * setLoanAppsRepository.
 */
package loanappviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanAppViewModelInjector {
  private LoanAppViewModelInjector() {
  }

  public static void injectLoanAppManager(app.loan.LoanAppViewModel instance, app.data.loans.LoanAppManager loanAppsRepository) {
    instance.setLoanAppsRepository(loanAppsRepository);
  }
}
