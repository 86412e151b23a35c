/*
 * Static helpers that hand the new loan details fragment four dependencies, each through one
 * setter: the application object, assignment repository, image loader and profile repository.
 * Setter names differ from the types (setApp, setAssignmentsProvider, setPicassoUtils,
 * setLoProfileProvider), so trace by setter to see where a value lands.
 */
package loandetails;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewLoanDetailsFragmentInjector {
  private NewLoanDetailsFragmentInjector() {
  }

  public static void injectApplication(com.ralmetia.loans.client.fragments.NewLoanDetailsFragment instance, com.ralmetia.GlobalApplication app) {
    instance.setApp(app);
  }

  public static void injectAssignmentRepository(com.ralmetia.loans.client.fragments.NewLoanDetailsFragment instance, app.loans.AssignmentRepository assignmentsProvider) {
    instance.setAssignmentsProvider(assignmentsProvider);
  }

  public static void injectImageLoader(com.ralmetia.loans.client.fragments.NewLoanDetailsFragment instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }

  public static void injectProfileRepository(com.ralmetia.loans.client.fragments.NewLoanDetailsFragment instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }
}
