/*
 * Gives a CustomFormRequestActivity its FormRequestRepository through setFormRequestRepository;
 * the private constructor leaves only this static method usable.
 */
package forms;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormRequestInjector {
  private FormRequestInjector() {
  }

  public static void injectRepository(com.ralmetia.forms.controllers.CustomFormRequestActivity instance, app.data.forms.FormRequestRepository formRequestRepository) {
    instance.setFormRequestRepository(formRequestRepository);
  }
}
