/*
 * Static helpers that each pass one dependency to a CreditReportsActivity through its matching
 * setter: a CreditOrderManager, AppPreferences, a LoanManager and AuthUtils. No helper calls
 * another, and this class sets no order among them. The private constructor keeps the class from
 * being instantiated.
 */
package com.ralmetia.credit.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditReportsActivity_MembersInjector {
  private CreditReportsActivity_MembersInjector() {
  }

  public static void injectCreditUtils(com.ralmetia.credit.controllers.CreditReportsActivity instance, credit.CreditOrderManager creditUtils) {
    instance.setCreditUtils(creditUtils);
  }

  public static void injectHelper(com.ralmetia.credit.controllers.CreditReportsActivity instance, app.prefs.AppPreferences helper) {
    instance.setHelper(helper);
  }

  public static void injectLoanManager(com.ralmetia.credit.controllers.CreditReportsActivity instance, app.loans.LoanManager loanManager) {
    instance.setLoanManager(loanManager);
  }

  public static void injectPasscodeUtils(com.ralmetia.credit.controllers.CreditReportsActivity instance, app.auth2.AuthUtils passcodeUtils) {
    instance.setPasscodeUtils(passcodeUtils);
  }
}
