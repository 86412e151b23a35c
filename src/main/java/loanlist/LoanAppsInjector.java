package loanlist;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanAppsInjector {
  private LoanAppsInjector() {
  }

  public static void injectBridgeNotify(app.loans3.LoanAppsViewModel instance, app.bridge.NotifyBridge toaster) {
    instance.setToaster(toaster);
  }
}
