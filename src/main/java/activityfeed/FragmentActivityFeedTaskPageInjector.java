/*
 * Hands the app preferences to the activity feed task page fragment through its setPrefs setter.
 */
package activityfeed;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentActivityFeedTaskPageInjector {
  private FragmentActivityFeedTaskPageInjector() {
  }

  public static void injectAppPreferences(com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
