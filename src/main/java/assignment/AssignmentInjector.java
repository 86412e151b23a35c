/*
 * Static helpers that set an AssignmentViewModel's assignment repository and session storage
 * through its setters; each call replaces the value set before, and the class cannot be
 * instantiated.
 */
package assignment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssignmentInjector {
  private AssignmentInjector() {
  }

  public static void injectAssignmentRepository(app.assignment.AssignmentViewModel instance, app.loans.AssignmentRepository assignmentProvider) {
    instance.setAssignmentProvider(assignmentProvider);
  }

  public static void injectSessionStorage(app.assignment.AssignmentViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
