/*
 * Gives an SNFilterDrawer its LoanFilterRepository through setLoanFiltersRepo; the private
 * constructor leaves only this static method.
 */
package drawer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterDrawerLayoutInjector {
  private FilterDrawerLayoutInjector() {
  }

  public static void injectLoanFilterRepository(com.ralmetia.loans.client.views.SNFilterDrawer instance, app.loans.LoanFilterRepository loanFiltersRepo) {
    instance.setLoanFiltersRepo(loanFiltersRepo);
  }
}
