/*
 * Static helpers that hand an AbstractContactActivity its Analytics object through
 * setContactSelectionCache and its LoanManager through setLoanUtils. Neither depends on the other
 * having run, and the class holds no state and can't be instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractContactActivity_MembersInjector {
  private AbstractContactActivity_MembersInjector() {
  }

  public static void injectContactSelectionCache(com.ralmetia.contacts.controllers.AbstractContactActivity instance, app.profile.Analytics contactSelectionCache) {
    instance.setContactSelectionCache(contactSelectionCache);
  }

  public static void injectLoanUtils(com.ralmetia.contacts.controllers.AbstractContactActivity instance, app.loans.LoanManager loanUtils) {
    instance.setLoanUtils(loanUtils);
  }
}
