/*
 * Passes the user permissions, app preferences and scanner utilities to a DocHandlerFragment, each
 * static method calling one setter on the given fragment with the object it receives; nothing is
 * stored here.
 */
package pdfviewer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfViewerInjector {
  private PdfViewerInjector() {
  }

  public static void injectPermissions(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  public static void injectPrefs(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectScanner(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
