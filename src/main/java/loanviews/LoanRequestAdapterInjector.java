/*
 * Static helpers that give a LoanRequestAdapter its API clients, custom strings loader and user
 * permissions, each by calling one setter on the passed instance; the private constructor leaves
 * only the static methods.
 */
package loanviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRequestAdapterInjector {
  private LoanRequestAdapterInjector() {
  }

  // The ApiClients argument goes to setDocumentScanner under that name.
  public static void injectApiClients(app.loans3.LoanRequestAdapter instance, api.ApiClients documentScanner) {
    instance.setDocumentScanner(documentScanner);
  }

  public static void injectCustomStrings(app.loans3.LoanRequestAdapter instance, app.di.forms.CustomStringsLoader customStringsLoader) {
    instance.setCustomStringsLoader(customStringsLoader);
  }

  public static void injectUserPermissions(app.loans3.LoanRequestAdapter instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
