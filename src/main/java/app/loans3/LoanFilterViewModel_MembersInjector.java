/*
 * A static helper that hands a LoanFilterRepository to an existing LoanFilterViewModel through its
 * setter. The private constructor prevents instances.
 */
package app.loans3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanFilterViewModel_MembersInjector {
  private LoanFilterViewModel_MembersInjector() {
  }

  public static void injectLoanFiltersRepo(app.loans3.LoanFilterViewModel instance, app.loans.LoanFilterRepository loanFiltersRepo) {
    instance.setLoanFiltersRepo(loanFiltersRepo);
  }
}
