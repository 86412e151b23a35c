/*
 * Two static helpers that each set one dependency on a ContactProfileViewModel: the link
 * repository through setLinkUtils and the profile repository through setProfileProvider.
 */
package contacts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactProfileInjector {
  private ContactProfileInjector() {
  }

  public static void injectLinkRepository(app.contacts.ContactProfileViewModel instance, app.profile.LinkRepository linkUtils) {
    instance.setLinkUtils(linkUtils);
  }

  public static void injectProfileRepository(app.contacts.ContactProfileViewModel instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }
}
