/*
 * Static setter for member injection that writes a ContactRepository2 into LoanViewModel's
 * repository field, with no checks.
 */
package app.data.loans;

import dagger.MembersInjector;

import app.contacts2.ContactRepository2;

public abstract class LoanViewModelInjector implements MembersInjector<LoanViewModel> {
  public static void setDialogHelper(LoanViewModel instance,
      ContactRepository2 giDialogController) {
    instance.repository = giDialogController;
  }
}
