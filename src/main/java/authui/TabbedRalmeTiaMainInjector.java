/*
 * Static helpers that give a TabbedRalmeTiaMain its GlobalApplication, scanner utilities and
 * session change registrar, each through one setter on the given instance. Unlike the RalmeTiaMain
 * helpers, these put the application into a single field, and the class cannot be instantiated.
 */
package authui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabbedRalmeTiaMainInjector {
  private TabbedRalmeTiaMainInjector() {
  }

  public static void injectApplication(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, com.ralmetia.GlobalApplication globalApplication) {
    instance.setGlobalApplication(globalApplication);
  }

  public static void injectScannerUtils(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectSessionChangeRegistrar(com.ralmetia.auth.controllers.TabbedRalmeTiaMain instance, app.auth2.SessionChangeRegistrar sessionChangeRegistrar) {
    instance.setSessionChangeRegistrar(sessionChangeRegistrar);
  }
}
