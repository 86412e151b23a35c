/*
 * A static helper hands a ScannerUtils to a NewScanFragment by calling its setter; nothing is
 * validated first.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewScanInjector {
  private NewScanInjector() {
  }

  public static void injectScannerUtils(com.ralmetia.scanner.controllers.NewScanFragment instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
