/*
 * Hands a SearchViewModel its two dependencies through its setters, one static method per
 * dependency. The view model must already be constructed, and the private constructor keeps this
 * class from being instantiated.
 */
package app.share;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_MembersInjector {
  private SearchViewModel_MembersInjector() {
  }

  public static void injectLoProfileProvider(app.share.SearchViewModel instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }

  public static void injectPhoneContactPuller(app.share.SearchViewModel instance, contacts2.ContactRepository phoneContactPuller) {
    instance.setPhoneContactPuller(phoneContactPuller);
  }
}
