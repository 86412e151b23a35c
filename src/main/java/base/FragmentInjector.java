/*
 * Static helpers that set an SNFragment's analytics tracker; both methods call setLogUtils, so
 * they differ only by name, and the later call wins.
 */
package base;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentInjector {
  private FragmentInjector() {
  }

  public static void injectAnalyticsTracker(com.ralmetia.core.controllers.SNFragment instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectTracker(com.ralmetia.core.controllers.SNFragment instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
