/*
 * Static helpers that give a LoanRequestViewModel its seven dependencies, one per method, each
 * through that view model's matching setter. No state is held here. This code needs no call order,
 * so the dependencies can be set in any order once the instance exists.
 */
package app.loan;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRequestViewModel_MembersInjector {
  // Private and empty, so the class is never instantiated and its methods are reached only
  // statically.
  private LoanRequestViewModel_MembersInjector() {
  }

  public static void injectAssignmentProvider(app.loan.LoanRequestViewModel instance, app.loans.AssignmentRepository assignmentProvider) {
    instance.setAssignmentProvider(assignmentProvider);
  }

  public static void injectDocumentRepository(app.loan.LoanRequestViewModel instance, app.data.forms.FormRequestRepository documentRepository) {
    instance.setDocumentRepository(documentRepository);
  }

  public static void injectLoanRequestRepository(app.loan.LoanRequestViewModel instance, app.loans.LoanManager loanRequestRepository) {
    instance.setLoanRequestRepository(loanRequestRepository);
  }

  public static void injectSessionStorage(app.loan.LoanRequestViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  // The notification bridge is stored through setToaster, so it follows the parameter's name
  // rather than its type's.
  public static void injectToaster(app.loan.LoanRequestViewModel instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }

  public static void injectLoanRequestUtils(app.loan.LoanRequestViewModel instance, app.loans.LoanDetailsLoader loanRequestUtils) {
    instance.setLoanRequestUtils(loanRequestUtils);
  }

  public static void injectContactsRepository(app.loan.LoanRequestViewModel instance, app.contacts2.ContactRepository2 contactsRepository) {
    instance.setContactsRepository(contactsRepository);
  }
}
