/*
 * Sets six dependencies on a DocTypeChooser, one static method each, and every method passes its
 * argument to one setter on the chooser. Half the setters share the dependency's name; the other
 * three are noted below.
 */
package docsearch;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocTypeChooserInjector {
  private DocTypeChooserInjector() {
  }

  // The CustomStringsLoader goes to setCRes.
  public static void injectCustomStrings(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.di.forms.CustomStringsLoader cRes) {
    instance.setCRes(cRes);
  }

  // The LoanManager goes to setLoanUtils.
  public static void injectLoanManager(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.loans.LoanManager loanUtils) {
    instance.setLoanUtils(loanUtils);
  }

  public static void injectProfileRepository(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.profile.ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  // The RecommendationRepository goes to setDocRecommendationProvider.
  public static void injectRecommendationRepository(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.imaging.RecommendationRepository docRecommendationProvider) {
    instance.setDocRecommendationProvider(docRecommendationProvider);
  }

  public static void injectSessionStorage(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectUserPermissions(com.ralmetia.scanner.controllers.DocTypeChooser instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
