/*
 * Static helpers that give the loan list view model its loan cache and loan application manager,
 * passed to setLoansCache and setLoanAppsRepo respectively.
 */
package loanlist;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanListInjector {
  private LoanListInjector() {
  }

  public static void injectLoanCache(app.loans3.LoanListViewModel instance, app.data.loans.LoanCache loansCache) {
    instance.setLoansCache(loansCache);
  }

  public static void injectLoanAppManager(app.loans3.LoanListViewModel instance, app.data.loans.LoanAppManager loanAppsRepo) {
    instance.setLoanAppsRepo(loanAppsRepo);
  }
}
