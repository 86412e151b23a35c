/*
 * Passes a ProfileRepository to a DocumentsViewModel through setLoProfileProvider; the class has
 * only this one static method.
 */
package documents;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentsViewModelInjector {
  private DocumentsViewModelInjector() {
  }

  public static void injectProfileRepository(app.documents.DocumentsViewModel instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }
}
