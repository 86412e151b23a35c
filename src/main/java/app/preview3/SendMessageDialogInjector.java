/*
 * Provides three static setters that write the application object, a ShareController and a
 * LoanManager into a SendMessageDialog, one field each.
 */
package app.preview3;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.dialogs.SendMessageDialog;

import app.loans.LoanManager;

import app.profile.ShareController;

import dagger.MembersInjector;

public abstract class SendMessageDialogInjector implements MembersInjector {
  public static void injectApplication(SendMessageDialog instance, GlobalApplication application)
   {
    // The GlobalApplication is stored in appContext, not in a field named application.
    instance.appContext = application;
  }

  public static void injectContactUtils(SendMessageDialog instance, ShareController contactUtils)
   {
    instance.contactUtils = contactUtils;
  }

  public static void injectLoanUtils(SendMessageDialog instance, LoanManager loanUtils)
   {
    instance.loanUtils = loanUtils;
  }
}
