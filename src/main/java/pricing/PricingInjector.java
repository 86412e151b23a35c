/*
 * Sets the app preferences on a PricingViewModel2 through its setPrefs setter; nothing is stored
 * here.
 */
package pricing;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PricingInjector {
  private PricingInjector() {
  }

  public static void injectPrefs(com.ralmetia.pricing.controllers.PricingViewModel2 instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }
}
