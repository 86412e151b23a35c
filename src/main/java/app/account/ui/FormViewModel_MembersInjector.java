/*
 * Member injection for FormViewModel: its one static method hands the form request repository to
 * the instance through its setter.
 */
package app.account.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormViewModel_MembersInjector {
  private FormViewModel_MembersInjector() {
  }

  public static void injectFormRequestRepository(app.account.ui.FormViewModel instance, app.data.forms.FormRequestRepository formRequestRepository) {
    instance.setFormRequestRepository(formRequestRepository);
  }
}
