/*
 * Builds PdfDownloader objects for dependency injection. The four providers passed in are stored;
 * each get() pulls one value from every provider, casts it and hands all four to create, which
 * calls the PdfDownloader constructor. Because create always uses new, each get() returns a
 * separate downloader.
 */
package app.pdf;

import com.ralmetia.GlobalApplication;
import com.ralmetia.pdf.PdfDownloader;

import api.ApiClients;

import app.di.providers.AnalyticsTracker;

import app.transfer.ProgressSubject;

import javax.inject.Provider;

public final class PdfDownloaderFactory implements Provider<PdfDownloader> {
  /**
   * These are raw Provider fields, so nothing checks their element types until get(). There, a
   * value of the wrong type fails with ClassCastException.
   */
  private final Provider applicationProvider;
  private final Provider analyticsTrackerProvider;
  private final Provider apiClientsProvider;
  private final Provider progressSubjectProvider;

  public PdfDownloaderFactory(Provider applicationProvider,
      Provider analyticsTrackerProvider,
      Provider apiClientsProvider,
      Provider progressSubjectProvider
      ) {
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.progressSubjectProvider = progressSubjectProvider;
  }

  public static PdfDownloaderFactory of(Provider applicationProvider,
      Provider analyticsTrackerProvider,
      Provider apiClientsProvider,
      Provider progressSubjectProvider
  ) {
    return new PdfDownloaderFactory(applicationProvider, analyticsTrackerProvider, apiClientsProvider, progressSubjectProvider);
  }

  public static PdfDownloader create(GlobalApplication application,
      AnalyticsTracker analyticsTracker, ApiClients apiClients,
      ProgressSubject progressSubject) {
    return new PdfDownloader(application, analyticsTracker, apiClients, progressSubject);
  }

  @Override
  public PdfDownloader get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // application, analytics, API clients, progress. A null provider field fails here with
    // NullPointerException, not in the constructor.
    return create((GlobalApplication) applicationProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(),
        (ApiClients) apiClientsProvider.get(), (ProgressSubject) progressSubjectProvider.get());
  }
}
