/*
 * Gives a CreditOrderActivity its CreditOrderManager through the setCreditReportUtils setter, the
 * one member this static-only class offers.
 */
package creditorder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditOrderActivityInjector {
  private CreditOrderActivityInjector() {
  }

  public static void injectCreditOrderManager(com.ralmetia.credit.controllers.CreditOrderActivity instance, credit.CreditOrderManager creditReportUtils) {
    instance.setCreditReportUtils(creditReportUtils);
  }
}
