/*
 * Provides static setters that place a form-request repository, a loan repository and a notifier
 * into a CustomFormViewModel's fields. Each one writes one field and reads nothing, so they can
 * run in any order. A null argument is stored unchanged.
 */
package app.model;

import app.bridge.NotifyBridge;
import app.data.forms.FormRequestRepository;
import app.data.loans.LoanRepository;

import dagger.MembersInjector;

public abstract class LoanDialogInjector implements MembersInjector {
  public static void injectCustomFormRequestsRepository(CustomFormViewModel instance, FormRequestRepository customFormRequestsRepository)
   {
    instance.customFormRequestsRepository = customFormRequestsRepository;
  }

  public static void injectLoansRepository(CustomFormViewModel instance, LoanRepository loansRepository)
   {
    instance.loansRepository = loansRepository;
  }

  public static void injectToaster(CustomFormViewModel instance, NotifyBridge toaster)
   {
    instance.toaster = toaster;
  }
}
