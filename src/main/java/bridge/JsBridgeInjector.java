/*
 * Sets the analytics tracker on a JsBridgeBase through its setLogUtils setter.
 */
package bridge;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JsBridgeInjector {
  private JsBridgeInjector() {
  }

  public static void injectAnalytics(app.bridge.JsBridgeBase instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
