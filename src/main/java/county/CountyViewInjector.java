/*
 * Sets a CountyView's analytics tracker through setLogUtils; the private constructor leaves only
 * this static method.
 */
package county;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountyViewInjector {
  private CountyViewInjector() {
  }

  public static void injectAnalytics(com.ralmetia.forms.views.CountyView instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
