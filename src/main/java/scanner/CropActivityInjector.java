/*
 * One static helper passes a ScannerUtils to a CropActivity through its setter; the private
 * constructor blocks instances.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropActivityInjector {
  private CropActivityInjector() {
  }

  public static void injectScannerUtils(com.ralmetia.scanner.controllers.CropActivity instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
