/*
 * Sets two dependencies on a DorriToViewModel through its setters: an AssignmentRepository through
 * setAssignmentProvider and the SessionStorage through setSessionStorage.
 */
package dorrito;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DorriToViewModelInjector {
  private DorriToViewModelInjector() {
  }

  public static void injectAssignmentRepository(app.dorrito.DorriToViewModel instance, app.loans.AssignmentRepository assignmentProvider) {
    instance.setAssignmentProvider(assignmentProvider);
  }

  public static void injectSessionStorage(app.dorrito.DorriToViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
