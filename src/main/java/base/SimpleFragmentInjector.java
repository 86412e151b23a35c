/*
 * Static helpers that set the analytics tracker through setLogUtils; the two overloads of one name
 * serve SNFragment and SNDialogFragment and are chosen by the argument's declared type.
 */
package base;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleFragmentInjector {
  private SimpleFragmentInjector() {
  }

  public static void injectAnalyticsTracker(com.ralmetia.core.controllers.SNFragment instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectAnalyticsTracker(com.ralmetia.core.controllers.SNDialogFragment instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
