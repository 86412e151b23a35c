/*
 * A static helper sets the UserPermissions of a MultiLoanChooser through its setter, passing the
 * argument across as given.
 */
package scanner;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiLoanChooserInjector {
  private MultiLoanChooserInjector() {
  }

  public static void injectUserPermissions(com.ralmetia.scanner.controllers.MultiLoanChooser instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
