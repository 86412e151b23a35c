/*
 * Sets the assignment repository of a ReviewViewModel through its setter; the private constructor
 * leaves only the static method to call.
 */
package twofactor.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewViewModel_MembersInjector {
  private ReviewViewModel_MembersInjector() {
  }

  public static void injectAssignmentProvider(twofactor.ui.ReviewViewModel instance, app.loans.AssignmentRepository assignmentProvider) {
    instance.setAssignmentProvider(assignmentProvider);
  }
}
