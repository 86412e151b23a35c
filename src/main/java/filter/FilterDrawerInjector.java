/*
 * Hands the AnalyticsTracker to an SNFilterDrawer through setLogUtils; the private constructor
 * keeps it static-only.
 */
package filter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterDrawerInjector {
  private FilterDrawerInjector() {
  }

  public static void injectAnalytics(com.ralmetia.loans.client.views.SNFilterDrawer instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
