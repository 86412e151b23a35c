/*
 * Provides two static setters that store a LoanAppManager and a NotifyBridge in a
 * DeleteLoanAppDialog's loanAppsRepo and toaster fields. Neither touches the other's field, so the
 * order of the calls does not matter.
 */
package app.preview3;

import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;

import app.bridge.NotifyBridge;

import app.data.loans.LoanAppManager;

import dagger.MembersInjector;

public abstract class DeleteLoanAppDialogInjector implements MembersInjector {
  public static void injectLoanAppsRepo(DeleteLoanAppDialog instance, LoanAppManager loanAppsRepo)
   {
    instance.loanAppsRepo = loanAppsRepo;
  }

  public static void injectToaster(DeleteLoanAppDialog instance, NotifyBridge toaster)
   {
    instance.toaster = toaster;
  }
}
