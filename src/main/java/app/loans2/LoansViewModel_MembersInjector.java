/*
 * Static helpers that set a LoanFilterRepository and a SessionStorage on an existing
 * LoansViewModel through its setters. The private constructor prevents instances.
 */
package app.loans2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoansViewModel_MembersInjector {
  private LoansViewModel_MembersInjector() {
  }

  public static void injectLoanFiltersRepo(app.loans2.LoansViewModel instance, app.loans.LoanFilterRepository loanFiltersRepo) {
    instance.setLoanFiltersRepo(loanFiltersRepo);
  }

  public static void injectSessionStorage(app.loans2.LoansViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
