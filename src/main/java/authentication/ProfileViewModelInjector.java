/*
 * Static helpers that give a ProfileViewModel its preferences, profile repository, session storage
 * and settings sync, each through one setter; the class cannot be instantiated.
 */
package authentication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModelInjector {
  private ProfileViewModelInjector() {
  }

  public static void injectAppPreferences(app.profile2.ProfileViewModel instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectProfileRepository(app.profile2.ProfileViewModel instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  // The session storage goes in through setProfileCache, and the settings sync goes in through
  // setFeatureUtils; the setter, not the argument's type, decides which field receives the value.
  public static void injectSessionStorage(app.profile2.ProfileViewModel instance, app.auth2.SessionStorage profileCache) {
    instance.setProfileCache(profileCache);
  }

  public static void injectSettingsSync(app.profile2.ProfileViewModel instance, app.bridge.SettingsSync featureUtils) {
    instance.setFeatureUtils(featureUtils);
  }
}
