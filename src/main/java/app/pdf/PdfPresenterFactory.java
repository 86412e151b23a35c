package app.pdf;

import com.ralmetia.GlobalApplication;
import com.ralmetia.pdf.PdfDownloader;

import api.ApiClients;

import app.di.providers.AnalyticsTracker;

import app.transfer.ProgressSubject;

import dl.a_2;

/**
 * Builds a new PdfDownloader on every get() call; nothing is cached.
 */
public final class PdfPresenterFactory implements a_2 {
  private final a_2 applicationProvider;
  private final a_2 analyticsTrackerProvider;
  private final a_2 apiClientsProvider;
  private final a_2 progressSubjectProvider;

  /**
   * Only stores the providers. None is called until get(), so a null provider fails there, not
   * here.
   */
  public PdfPresenterFactory(a_2 applicationProvider,
      a_2 analyticsTrackerProvider,
      a_2 apiClientsProvider,
      a_2 progressSubjectProvider
      ) {
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.progressSubjectProvider = progressSubjectProvider;
  }

  public static PdfPresenterFactory of(a_2 applicationProvider,
      a_2 analyticsTrackerProvider,
      a_2 apiClientsProvider,
      a_2 progressSubjectProvider
  ) {
    return new PdfPresenterFactory(applicationProvider, analyticsTrackerProvider, apiClientsProvider, progressSubjectProvider);
  }

  /**
   * Lets callers build a PdfDownloader directly, without providers.
   */
  public static PdfDownloader create(GlobalApplication application,
      AnalyticsTracker analyticsTracker, ApiClients apiClients,
      ProgressSubject progressSubject) {
    return new PdfDownloader(application, analyticsTracker, apiClients, progressSubject);
  }

  @Override
  public PdfDownloader get() {
    // Arguments are resolved left to right. A provider that returns the wrong type throws
    // ClassCastException here.
    return create((GlobalApplication) applicationProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(),
        (ApiClients) apiClientsProvider.get(), (ProgressSubject) progressSubjectProvider.get());
  }
}
