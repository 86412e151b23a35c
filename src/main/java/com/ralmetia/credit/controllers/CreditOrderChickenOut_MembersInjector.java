/*
 * Static helper that passes a LoanRepository to a CreditOrderChickenOut through its setter; the
 * private constructor blocks instantiation.
 */
package com.ralmetia.credit.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditOrderChickenOut_MembersInjector {
  private CreditOrderChickenOut_MembersInjector() {
  }

  public static void injectLoansRepository(com.ralmetia.credit.controllers.CreditOrderChickenOut instance, app.data.loans.LoanRepository loansRepository) {
    instance.setLoansRepository(loansRepository);
  }
}
