/*
 * Static helpers that set a LoanRequestViewModel's SessionStorage, NotifyBridge and
 * LoanDetailsLoader through its setters, one helper per dependency; the class has no instances
 * because its only constructor is private.
 */
package app.documents;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRequestViewModel_MembersInjector {
  private LoanRequestViewModel_MembersInjector() {
  }

  public static void injectHelper(app.documents.LoanRequestViewModel instance, app.auth2.SessionStorage helper) {
    instance.setHelper(helper);
  }

  public static void injectToaster(app.documents.LoanRequestViewModel instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }

  public static void injectLoanRequestUtils(app.documents.LoanRequestViewModel instance, app.loans.LoanDetailsLoader loanRequestUtils) {
    instance.setLoanRequestUtils(loanRequestUtils);
  }
}
