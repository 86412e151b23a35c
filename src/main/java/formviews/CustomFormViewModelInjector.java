/*
 * Sets a CustomFormViewModel's FormRequestRepository and NotifyBridge through
 * setCustomFormRequestsRepository and setToaster; each static method sets one dependency and
 * neither depends on the other.
 */
package formviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomFormViewModelInjector {
  private CustomFormViewModelInjector() {
  }

  public static void injectFormRequestRepository(app.model.CustomFormViewModel instance, app.data.forms.FormRequestRepository customFormRequestsRepository) {
    instance.setCustomFormRequestsRepository(customFormRequestsRepository);
  }

  public static void injectNotifier(app.model.CustomFormViewModel instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }
}
