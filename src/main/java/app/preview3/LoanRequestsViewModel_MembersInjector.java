package app.preview3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRequestsViewModel_MembersInjector {
  private LoanRequestsViewModel_MembersInjector() {
  }

  public static void injectLoansRepository(app.preview3.LoanRequestsViewModel instance, app.data.loans.LoanRepository loansRepository) {
    instance.setLoansRepository(loansRepository);
  }
}
