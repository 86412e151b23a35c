/*
 * Static helpers that pass a ProfileRepository and a ShareController to an AbstractShareActivity
 * through its setters, one per call.
 */
package sharing;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareBaseInjector {
  private ShareBaseInjector() {
  }

  public static void injectProfileRepository(com.ralmetia.share.controllers.AbstractShareActivity instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  // The ShareController goes in through setContactUtils.
  public static void injectShareController(com.ralmetia.share.controllers.AbstractShareActivity instance, app.profile.ShareController contactUtils) {
    instance.setContactUtils(contactUtils);
  }
}
