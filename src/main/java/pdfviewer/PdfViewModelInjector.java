/*
 * Hands dependencies to a PdfViewModel through its setters: each static method takes the view
 * model and one dependency and passes it unchanged to one setter, and the class holds no state.
 */
package pdfviewer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfViewModelInjector {
  // Private, as every member is static.
  private PdfViewModelInjector() {
  }

  public static void injectAuthUtils(app.pdfviewer.PdfViewModel instance, app.auth2.AuthUtils passcodeUtils) {
    instance.setPasscodeUtils(passcodeUtils);
  }

  public static void injectEnvironmentManager(app.pdfviewer.PdfViewModel instance, app.auth2.EnvironmentManager appConfig) {
    instance.setAppConfig(appConfig);
  }

  public static void injectSessionStorage(app.pdfviewer.PdfViewModel instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectPdfDownloader(app.pdfviewer.PdfViewModel instance, com.ralmetia.pdf.PdfDownloader pdfUtils) {
    instance.setPdfUtils(pdfUtils);
  }

  public static void injectLoanDetailsLoader(app.pdfviewer.PdfViewModel instance, app.loans.LoanDetailsLoader loanRequestUtils) {
    instance.setLoanRequestUtils(loanRequestUtils);
  }
}
