/*
 * Static helpers that give dialogs an analytics tracker through their setters, with overloads for
 * a document-request dialog and for base dialog fragments.
 */
package injectors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogInjector {
  private DialogInjector() {
  }

  // The overload is chosen by the argument's compile-time type; this one calls
  // setAnalyticsTracker.
  public static void injectAnalyticsTracker(com.ralmetia.scanner.controllers.RequestDocumentDialog instance, app.di.providers.AnalyticsTracker analyticsTracker) {
    instance.setAnalyticsTracker(analyticsTracker);
  }

  public static void injectAnalyticsTracker(com.ralmetia.core.controllers.SNDialogFragment instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  // Passes the tracker to setLogUtils, as the SNDialogFragment overload of injectAnalyticsTracker
  // does.
  public static void injectTracker(com.ralmetia.core.controllers.SNDialogFragment instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }
}
