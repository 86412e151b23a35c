/*
 * Passes a ValidatorRegistry to an AbstractCustomFormFragment, which takes it through
 * setValidationManager; only the static method is usable.
 */
package forms;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormValidatorInjector {
  private FormValidatorInjector() {
  }

  public static void injectValidatorRegistry(com.ralmetia.forms.controllers.AbstractCustomFormFragment instance, app.ui5.ValidatorRegistry validationManager) {
    instance.setValidationManager(validationManager);
  }
}
