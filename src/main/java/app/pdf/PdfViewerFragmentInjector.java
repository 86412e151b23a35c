/*
 * Provides static setters that store a loan-details loader, a PdfDownloader and the API clients
 * into a PdfViewerFragmentNew, one field per call. None of them checks the value it stores.
 */
package app.pdf;

import com.ralmetia.pdf.PdfDownloader;
import com.ralmetia.pdf.PdfViewerFragmentNew;

import api.ApiClients;

import app.loans.LoanDetailsLoader;

import dagger.MembersInjector;

public abstract class PdfViewerFragmentInjector implements MembersInjector<PdfViewerFragmentNew> {
  public static void injectLoanRequestUtils(PdfViewerFragmentNew instance,
      LoanDetailsLoader loanRequestUtils) {
    instance.loanRequestUtils = loanRequestUtils;
  }

  public static void injectPdfUtils(PdfViewerFragmentNew instance, PdfDownloader pdfUtils) {
    instance.pdfUtils = pdfUtils;
  }

  public static void injectServiceProvider(PdfViewerFragmentNew instance, ApiClients serviceProvider) {
    // The ApiClients argument is stored in snServiceProvider, not in a field named
    // serviceProvider.
    instance.snServiceProvider = serviceProvider;
  }
}
