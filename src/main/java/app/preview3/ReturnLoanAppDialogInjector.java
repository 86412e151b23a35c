/*
 * Provides two static setters that store the GlobalApplication and a LoanAppManager in a
 * ReturnLoanAppDialog's application and repo fields. Each call only assigns, so a later call
 * replaces the earlier value.
 */
package app.preview3;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;

import app.data.loans.LoanAppManager;

import dagger.MembersInjector;

public abstract class ReturnLoanAppDialogInjector implements MembersInjector {
  public static void injectApplication(ReturnLoanAppDialog instance, GlobalApplication application)
   {
    instance.application = application;
  }

  public static void injectRepo(ReturnLoanAppDialog instance, LoanAppManager repo)
   {
    instance.repo = repo;
  }
}
