/*
 * Static helpers that set three dependencies on the loan apps view model: a notify bridge via
 * setToaster, the loan application manager via setLoanAppsRepository and a loan details loader via
 * setLoanRequestUtils.
 */
package loanlist;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanAppsInjector {
  private LoanAppsInjector() {
  }

  public static void injectBridgeNotify(app.loans3.LoanAppsViewModel instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }

  public static void injectLoanAppManager(app.loans3.LoanAppsViewModel instance, app.data.loans.LoanAppManager loanAppsRepository) {
    instance.setLoanAppsRepository(loanAppsRepository);
  }

  public static void injectLoanDetailsLoader(app.loans3.LoanAppsViewModel instance, app.loans.LoanDetailsLoader loanRequestUtils) {
    instance.setLoanRequestUtils(loanRequestUtils);
  }
}
