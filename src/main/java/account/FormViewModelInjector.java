/*
 * A single static helper that hands a FormRequestRepository to a FormViewModel through its setter.
 */
package account;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormViewModelInjector {
  private FormViewModelInjector() {
  }

  public static void injectFormRequestRepository(app.account.ui.FormViewModel instance, app.data.forms.FormRequestRepository formRequestRepository) {
    instance.setFormRequestRepository(formRequestRepository);
  }
}
