/*
 * Gives a BorrowerDashboardFragment its two dependencies through their setters: a
 * HomeMenuViewModel under the name analyticsTracker and an AssignmentRepository as the assignments
 * provider.
 */
package com.ralmetia.borrower.dashboard.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BorrowerDashboardFragment_MembersInjector {
  // Private constructor; the class has only static members.
  private BorrowerDashboardFragment_MembersInjector() {
  }

  public static void injectAnalyticsTracker(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment instance, app.bridge.HomeMenuViewModel analyticsTracker) {
    instance.setAnalyticsTracker(analyticsTracker);
  }

  public static void injectAssignmentsProvider(com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment instance, app.loans.AssignmentRepository assignmentsProvider) {
    instance.setAssignmentsProvider(assignmentsProvider);
  }
}
