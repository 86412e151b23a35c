/*
 * Provides two static setters that give a LoanDetailsViewModel its loan-details loader and loan
 * repository by writing its loanRequestUtils and loansRepository fields directly.
 */
package app.preview3;

import app.data.loans.LoanRepository;
import app.loans.LoanDetailsLoader;

import dagger.MembersInjector;

public abstract class LoanDetailsViewModelInjector implements MembersInjector {
  public static void injectLoanRequestUtils(LoanDetailsViewModel instance, LoanDetailsLoader loanRequestUtils)
   {
    instance.loanRequestUtils = loanRequestUtils;
  }

  public static void injectLoansRepository(LoanDetailsViewModel instance, LoanRepository loansRepository)
   {
    instance.loansRepository = loansRepository;
  }
}
