/*
 * A stateless static helper that gives a ContactBottomSheet its LoanRepository by calling
 * setLoansRepository; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactBottomSheet_MembersInjector {
  private ContactBottomSheet_MembersInjector() {
  }

  public static void injectLoansRepository(com.ralmetia.contacts.controllers.ContactBottomSheet instance, app.data.loans.LoanRepository loansRepository) {
    instance.setLoansRepository(loansRepository);
  }
}
