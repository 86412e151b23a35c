/*
 * Sets six dependencies on a LoanDocFolderChooser, one static method each, and each method
 * forwards its argument to one setter. The application, session storage, permissions and contact
 * repository go to setters named for them. The other two go under different names.
 */
package docsearch;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanDocFolderChooserInjector {
  private LoanDocFolderChooserInjector() {
  }

  public static void injectApplication(com.ralmetia.scanner.controllers.LoanDocFolderChooser instance, com.ralmetia.GlobalApplication app) {
    instance.setApp(app);
  }

  // The CustomStringsLoader goes to setCRes.
  public static void injectCustomStrings(com.ralmetia.scanner.controllers.LoanDocFolderChooser instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  public static void injectSessionStorage(com.ralmetia.scanner.controllers.LoanDocFolderChooser instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectUserPermissions(com.ralmetia.scanner.controllers.LoanDocFolderChooser instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }

  // The LoanDetailsLoader goes to setLoanRequestUtils.
  public static void injectLoanDetailsLoader(com.ralmetia.scanner.controllers.LoanDocFolderChooser instance, app.loans.LoanDetailsLoader loanRequestUtils) {
    instance.setLoanRequestUtils(loanRequestUtils);
  }

  public static void injectContactRepository(com.ralmetia.scanner.controllers.LoanDocFolderChooser instance, app.contacts2.ContactRepository2 contactsRepository) {
    instance.setContactsRepository(contactsRepository);
  }
}
