/*
 * Supplies a DocTypeChooser with a ContactRepository2 and a LoanDetailsLoader through one static
 * method each. Each method calls the matching setter on the instance it is given.
 */
package com.ralmetia.scanner.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocTypeChooser_MembersInjector {
  private DocTypeChooser_MembersInjector() {
  }

  public static void injectContactsRepository(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.contacts2.ContactRepository2 contactsRepository) {
    instance.setContactsRepository(contactsRepository);
  }

  public static void injectLoanRequestUtils(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.loans.LoanDetailsLoader loanRequestUtils) {
    instance.setLoanRequestUtils(loanRequestUtils);
  }
}
