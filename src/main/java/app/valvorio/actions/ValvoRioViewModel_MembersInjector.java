/*
 * Static helpers that hand an existing ValvoRioViewModel its document uploader and its scanner
 * utilities through its setters; the private constructor keeps the class from being instantiated.
 */
package app.valvorio.actions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValvoRioViewModel_MembersInjector {
  private ValvoRioViewModel_MembersInjector() {
  }

  public static void injectScanTransporter(app.valvorio.actions.ValvoRioViewModel instance, app.imaging.DocumentUploader scanTransporter) {
    instance.setScanTransporter(scanTransporter);
  }

  public static void injectScannerUtils(app.valvorio.actions.ValvoRioViewModel instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }
}
