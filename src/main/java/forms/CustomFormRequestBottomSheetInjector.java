/*
 * Sets a CustomFormRequestBottomSheet's NotifyBridge and FormRequestRepository, each through its
 * own setter; neither static method calls the other, and the class is never instantiated.
 */
package forms;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomFormRequestBottomSheetInjector {
  private CustomFormRequestBottomSheetInjector() {
  }

  public static void injectNotifier(com.ralmetia.forms.controllers.CustomFormRequestBottomSheet instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }

  public static void injectRepository(com.ralmetia.forms.controllers.CustomFormRequestBottomSheet instance, app.data.forms.FormRequestRepository formRequestsRepo) {
    instance.setFormRequestsRepo(formRequestsRepo);
  }
}
