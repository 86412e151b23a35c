/*
 * Hands a GroupFetcher to an ExpertChooserViewModel through setExpertCache; its private
 * constructor keeps the class static-only.
 */
package experts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpertChooserViewModelInjector {
  private ExpertChooserViewModelInjector() {
  }

  public static void injectGroupFetcher(app.auth.ExpertChooserViewModel instance, app.auth2.GroupFetcher expertCache) {
    instance.setExpertCache(expertCache);
  }
}
