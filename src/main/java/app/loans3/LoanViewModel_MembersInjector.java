/*
 * Hands a LoanDetailsLoader, called loanRepository here, to an existing LoanViewModel through its
 * setter. No instances can be made from outside.
 */
package app.loans3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanViewModel_MembersInjector {
  private LoanViewModel_MembersInjector() {
  }

  public static void injectLoanRepository(app.loans3.LoanViewModel instance, app.loans.LoanDetailsLoader loanRepository) {
    instance.setLoanRepository(loanRepository);
  }
}
