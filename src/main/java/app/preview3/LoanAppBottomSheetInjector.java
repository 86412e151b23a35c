/*
 * Provides static setters that each copy one dependency into its own LoanAppBottomSheet field.
 * None of them reads the sheet or depends on another setter, so the injector can call them in any
 * order. Each call overwrites the field it targets.
 */
package app.preview3;

import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;

import app.loans.LoanManager;

import app.auth2.UserPermissions;

import app.data.loans.LoanAppManager;

import app.di.providers.AnalyticsTracker;

import app.bridge.NotifyBridge;

import dagger.MembersInjector;

public abstract class LoanAppBottomSheetInjector implements MembersInjector {
  public static void injectLoanAppsRepo(LoanAppBottomSheet instance, LoanAppManager loanAppsRepo)
   {
    instance.loanAppsRepo = loanAppsRepo;
  }

  public static void injectLoanUtils(LoanAppBottomSheet instance, LoanManager loanUtils)
   {
    instance.loanUtils = loanUtils;
  }

  /**
   * The AnalyticsTracker is stored in the field named logUtils.
   */
  public static void injectLogUtils(LoanAppBottomSheet instance, AnalyticsTracker logUtils)
   {
    instance.logUtils = logUtils;
  }

  /**
   * The NotifyBridge is stored in appHelper.
   */
  public static void injectAppHelper(LoanAppBottomSheet instance, NotifyBridge appHelper)
   {
    instance.appHelper = appHelper;
  }

  public static void injectUserPermissions(LoanAppBottomSheet instance, UserPermissions userPermissions)
   {
    instance.userPermissions = userPermissions;
  }
}
