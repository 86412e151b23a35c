/*
 * Static helpers that pass preferences and scanner utilities to an AbstractScannerActivity through
 * its setters, one dependency per call, in any order.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraInjector {
  private CameraInjector() {
  }

  public static void injectPrefs(com.ralmetia.scanner.controllers.AbstractScannerActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectScanner(com.ralmetia.scanner.controllers.AbstractScannerActivity instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
