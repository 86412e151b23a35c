/*
 * Provides four static setters, each writing one dependency into a LoanRequirementBottomSheet
 * field. They are independent of each other and of the order they are called in.
 */
package app.preview3;

import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;

import app.loans.LoanManager;

import app.auth2.UserPermissions;

import app.data.forms.FormRequestRepository;

import app.di.providers.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class LoanRequirementBottomSheetInjector implements MembersInjector {
  public static void injectSharedHelper(LoanRequirementBottomSheet instance,
      FormRequestRepository sharedHelper)
   {
    // sharedHelper receives a FormRequestRepository.
    instance.sharedHelper = sharedHelper;
  }

  public static void injectLoanUtils(LoanRequirementBottomSheet instance, LoanManager loanUtils)
   {
    instance.loanUtils = loanUtils;
  }

  public static void injectLogUtils(LoanRequirementBottomSheet instance, AnalyticsTracker logUtils)
   {
    // logUtils receives an AnalyticsTracker.
    instance.logUtils = logUtils;
  }

  public static void injectUserPermissions(LoanRequirementBottomSheet instance, UserPermissions userPermissions)
   {
    instance.userPermissions = userPermissions;
  }
}
