/*
 * Sets three dependencies on a LoanRequestsFragment, one static method each, and each method
 * forwards its argument to the fragment's setter.
 */
package docfragments;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRequestsInjector {
  private LoanRequestsInjector() {
  }

  public static void injectAssignmentRepository(com.ralmetia.loans.client.fragments.LoanRequestsFragment instance, app.loans.AssignmentRepository assignmentsProvider) {
    instance.setAssignmentsProvider(assignmentsProvider);
  }

  // The CustomStringsLoader is passed to the fragment's setCRes setter.
  public static void injectCustomStrings(com.ralmetia.loans.client.fragments.LoanRequestsFragment instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  // A LoanAppManager is passed to setLoanRepository, whatever the setter's name suggests.
  public static void injectLoanAppManager(com.ralmetia.loans.client.fragments.LoanRequestsFragment instance, app.data.loans.LoanAppManager loanRepository) {
    instance.setLoanRepository(loanRepository);
  }
}
