/*
 * A static helper passes the SessionStorage to a LoanDetailViewModel through its setter, argument
 * unchanged.
 */
package services;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanDetailInjector {
  private LoanDetailInjector() {
  }

  public static void injectSessionStorage(app.services.LoanDetailViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }
}
