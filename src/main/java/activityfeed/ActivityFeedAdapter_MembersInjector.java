/*
 * Sets the app preferences on an ActivityFeedAdapter through its setter; the class has no
 * instances.
 */
package activityfeed;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityFeedAdapter_MembersInjector {
  private ActivityFeedAdapter_MembersInjector() {
  }

  public static void injectPrefs(activityfeed.ActivityFeedAdapter instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
