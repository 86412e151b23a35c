/*
 * Static helpers that set the analytics tracker, app preferences and image loader on the main
 * activity feed fragment, each through its own setter.
 */
package activityfeed;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentActivityFeedMainInjector {
  private FragmentActivityFeedMainInjector() {
  }

  public static void injectAnalyticsTracker(com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain instance, app.di.providers.AnalyticsTracker analyticsTracker) {
    instance.setAnalyticsTracker(analyticsTracker);
  }

  // The preferences are stored through the fragment's setPrefs setter.
  public static void injectAppPreferences(com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectImageLoader(com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain instance, app.loans.ImageLoader imageLoader) {
    instance.setImageLoader(imageLoader);
  }
}
