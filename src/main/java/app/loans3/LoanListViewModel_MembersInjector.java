/*
 * Sets an AppPreferences object, called contactsRepo here, on an existing LoanListViewModel
 * through its setter.
 */
package app.loans3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanListViewModel_MembersInjector {
  private LoanListViewModel_MembersInjector() {
  }

  public static void injectContactsRepo(app.loans3.LoanListViewModel instance, app.prefs.AppPreferences contactsRepo) {
    instance.setContactsRepo(contactsRepo);
  }
}
