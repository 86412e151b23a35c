/*
 * Static helper that hands the loan details view model its loan repository by calling
 * setLoansRepository; nothing else is set.
 */
package loandetails;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanDetailsViewModelInjector {
  private LoanDetailsViewModelInjector() {
  }

  public static void injectLoanRepository(app.preview3.LoanDetailsViewModel instance, app.data.loans.LoanRepository loansRepository) {
    instance.setLoansRepository(loansRepository);
  }
}
