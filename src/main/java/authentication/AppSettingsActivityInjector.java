/*
 * Static helpers that give an existing AppSettingsActivity its preferences, authentication
 * utilities, profile and session repositories and shortcut creator, each through one setter; the
 * class cannot be instantiated.
 */
package authentication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSettingsActivityInjector {
  private AppSettingsActivityInjector() {
  }

  public static void injectAppPreferences(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectAuthUtils(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.auth2.AuthUtils authUtils) {
    instance.setAuthUtils(authUtils);
  }

  public static void injectProfileRepository(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.profile.ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  public static void injectSessionRepository(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.auth2.SessionRepository sessionUtils) {
    instance.setSessionUtils(sessionUtils);
  }

  public static void injectShortcutCreator(com.ralmetia.auth.controllers.AppSettingsActivity instance, app.loans.ShortcutCreator shortcutCreator) {
    instance.setShortcutCreator(shortcutCreator);
  }

  // This helper takes the base SNAppCompatActivity rather than AppSettingsActivity, so the same
  // call serves any activity of that type and sets permissions only on the instance given.
  public static void injectUserPermissions(com.ralmetia.core.controllers.SNAppCompatActivity instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
