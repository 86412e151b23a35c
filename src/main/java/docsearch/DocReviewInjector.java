/*
 * Gives a DocReviewActivity its ScannerUtils through the activity's setter; the class holds only
 * this static method.
 */
package docsearch;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocReviewInjector {
  private DocReviewInjector() {
  }

  public static void injectScannerUtils(com.ralmetia.scanner.controllers.DocReviewActivity instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
