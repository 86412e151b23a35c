/*
 * Static helpers that give the document handler fragment its scanner utilities and user
 * permissions, one setter each; the target type is DocHandlerFragment.
 */
package loandetails;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewLoanDetailsInjector {
  private NewLoanDetailsInjector() {
  }

  public static void injectScannerUtils(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  public static void injectUserPermissions(com.ralmetia.loans.client.fragments.DocHandlerFragment instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
