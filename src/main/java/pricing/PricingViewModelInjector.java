/*
 * Gives a PricingViewModel its OBUtils by calling its setter; the class only has a private
 * constructor.
 */
package pricing;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PricingViewModelInjector {
  private PricingViewModelInjector() {
  }

  public static void injectObUtils(com.ralmetia.pricing.controllers.PricingViewModel instance, com.ralmetia.pricing.utils.OBUtils obUtils) {
    instance.setObUtils(obUtils);
  }
}
