package scan;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanViewModelInjector {
  private ScanViewModelInjector() {
  }

  public static void injectSession(app.review.ScanViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
