/*
 * Static helpers that give the disclosure assignment bottom sheet its analytics tracker,
 * assignment repository, scanner utilities and user permissions, with one setter call each. The
 * helpers don't depend on one another, so they can run in any order.
 */
package activityfeed;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisclosureAssignmentSheetInjector {
  private DisclosureAssignmentSheetInjector() {
  }

  // The tracker is stored through setLogUtils, so the sheet knows it as logUtils.
  public static void injectAnalyticsTracker(com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectAssignmentRepository(com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet instance, app.loans.AssignmentRepository assignmentsProvider) {
    instance.setAssignmentsProvider(assignmentsProvider);
  }

  public static void injectScannerUtils(com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectUserPermissions(com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
