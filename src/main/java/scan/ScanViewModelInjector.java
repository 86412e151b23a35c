/*
 * Static helpers that each pass one dependency to a ScanViewModel through its setter, without
 * checks; none depends on another, so they can run in any order.
 */
package scan;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanViewModelInjector {
  private ScanViewModelInjector() {
  }

  public static void injectAssignments(app.review.ScanViewModel instance, app.loans.AssignmentRepository assignmentProvider) {
    instance.setAssignmentProvider(assignmentProvider);
  }

  public static void injectScanner(app.review.ScanViewModel instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectSession(app.review.ScanViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  // The DocumentUploader reaches the instance through setScanTransporter.
  public static void injectUploader(app.review.ScanViewModel instance, app.imaging.DocumentUploader scanTransporter) {
    instance.setScanTransporter(scanTransporter);
  }
}
