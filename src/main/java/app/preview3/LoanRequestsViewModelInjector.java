/*
 * Provides two static setters that give a LoanRequestsViewModel its loan-details loader and loan
 * repository. Each only assigns its field, so a second call replaces the first value.
 */
package app.preview3;

import app.data.loans.LoanRepository;
import app.loans.LoanDetailsLoader;

import dagger.MembersInjector;

public abstract class LoanRequestsViewModelInjector implements MembersInjector {
  public static void injectLoanRequestUtils(LoanRequestsViewModel instance, LoanDetailsLoader loanRequestUtils)
   {
    instance.loanRequestUtils = loanRequestUtils;
  }

  public static void injectLoansRepository(LoanRequestsViewModel instance, LoanRepository loansRepository)
   {
    instance.loansRepository = loansRepository;
  }
}
