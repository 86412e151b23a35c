/*
 * A static helper passes a ScannerUtils to a DocListActivity through its setter; the private
 * constructor keeps the class uninstantiable.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocListInjector {
  private DocListInjector() {
  }

  public static void injectScanner(com.ralmetia.scanner.controllers.DocListActivity instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
