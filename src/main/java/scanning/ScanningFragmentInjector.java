/*
 * A static helper passes a ScannerUtils to a DocHandlerFragment instance through its setter, with
 * no checks on either argument.
 */
package scanning;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanningFragmentInjector {
  private ScanningFragmentInjector() {
  }

  public static void injectScannerUtils(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
