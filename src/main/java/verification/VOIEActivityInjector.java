/*
 * Sets the activity's view model factory to the given NotifyBridge through its setter; the class
 * cannot be instantiated.
 */
package verification;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VOIEActivityInjector {
  private VOIEActivityInjector() {
  }

  public static void injectNotifyBridge(com.ralmetia.verification.controllers.VOIEActivity instance, app.bridge.NotifyBridge viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
