/*
 * Static helpers that give a DocumentViewModel its uploader and scanner utilities through its
 * setters; each call sets one dependency, so both must run before the instance is fully set up.
 */
package app.documents2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentViewModel_MembersInjector {
  private DocumentViewModel_MembersInjector() {
  }

  public static void injectScanTransporter(app.documents2.DocumentViewModel instance, app.imaging.DocumentUploader scanTransporter) {
    instance.setScanTransporter(scanTransporter);
  }

  public static void injectScannerUtils(app.documents2.DocumentViewModel instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
