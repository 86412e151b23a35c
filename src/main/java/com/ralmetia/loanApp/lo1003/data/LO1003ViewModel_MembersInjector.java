/*
 * Static helper that passes a LoanAppManager to an LO1003ViewModel through its setter; the private
 * constructor blocks instantiation.
 */
package com.ralmetia.loanApp.lo1003.data;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LO1003ViewModel_MembersInjector {
  private LO1003ViewModel_MembersInjector() {
  }

  public static void injectLoanAppsRepository(com.ralmetia.loanApp.lo1003.data.LO1003ViewModel instance, app.data.loans.LoanAppManager loanAppsRepository) {
    instance.setLoanAppsRepository(loanAppsRepository);
  }
}
