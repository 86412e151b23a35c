/*
 * Static helpers that give a LoanRequirementBottomSheet its dependencies, one per method, each
 * passing the given object straight to the matching setter on the instance. The class holds no
 * state, and this code sets no order between the calls.
 */
package com.ralmetia.loans.client.dialogs;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRequirementBottomSheet_MembersInjector {
  // Private, so the class only serves as a holder for the static methods.
  private LoanRequirementBottomSheet_MembersInjector() {
  }

  public static void injectLoanUtils(com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet instance, app.loans.LoanManager loanUtils) {
    instance.setLoanUtils(loanUtils);
  }

  public static void injectLogUtils(com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectSharedHelper(com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet instance, app.data.forms.FormRequestRepository sharedHelper) {
    instance.setSharedHelper(sharedHelper);
  }

  public static void injectUserPermissions(com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
