/*
 * Gives an AddDocumentBottomSheet its ScannerUtils through the sheet's setter; the private
 * constructor leaves only this static method.
 */
package documents;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddDocumentBottomSheetInjector {
  private AddDocumentBottomSheetInjector() {
  }

  public static void injectScannerUtils(com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
