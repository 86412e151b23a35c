/*
 * Sets dependencies on two fragment types. Preferences, scanner helpers and permissions go to a
 * DocHandlerFragment, and a DocumentUploader goes to a DocUploadFragment. Each static method calls
 * one setter on the instance passed in.
 */
package docfragments;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocUploadInjector {
  private DocUploadInjector() {
  }

  public static void injectPrefs(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectScannerUtils(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectUserPermissions(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  // Unlike the methods above, this one targets DocUploadFragment, not DocHandlerFragment.
  public static void injectDocUploadManager(com.ralmetia.loans.client.fragments.DocUploadFragment instance, app.imaging.DocumentUploader docUploadManager) {
    instance.setDocUploadManager(docUploadManager);
  }
}
