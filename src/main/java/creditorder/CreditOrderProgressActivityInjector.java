/*
 * Gives a CreditOrderProgressActivity its CreditOrderManager through setCreditUtils; the private
 * constructor keeps the class from being instantiated.
 */
package creditorder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditOrderProgressActivityInjector {
  private CreditOrderProgressActivityInjector() {
  }

  public static void injectCreditOrderManager(com.ralmetia.credit.controllers.CreditOrderProgressActivity instance, credit.CreditOrderManager creditUtils) {
    instance.setCreditUtils(creditUtils);
  }
}
