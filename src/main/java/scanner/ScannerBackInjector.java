/*
 * A static helper hands the UserPermissions to a ScannerBackFragment through its setter, passing
 * the argument unchanged.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerBackInjector {
  private ScannerBackInjector() {
  }

  public static void injectUserPermissions(com.ralmetia.scanner.controllers.ScannerBackFragment instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
