/*
 * Sets the loan repository on an existing CustomFormViewModel through its setter; it creates
 * nothing.
 */
package app.model;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomFormViewModel_MembersInjector {
  private CustomFormViewModel_MembersInjector() {
  }

  public static void injectLoansRepository(app.model.CustomFormViewModel instance, app.data.loans.LoanRepository loansRepository) {
    instance.setLoansRepository(loansRepository);
  }
}
