package app.loans;

import com.ralmetia.GlobalApplication;

import app.di.providers.AnalyticsTracker;
import app.imaging.OpenCvLoader;

/**
 * openCvLoader precedes application in all three argument lists here; keep that order when editing
 * any one of them.
 */
public final class ScanServiceFactory implements dl.a_2 {
  private final dl.a_2 openCvLoaderProvider;

  private final dl.a_2 applicationProvider;

  private final dl.a_2 analyticsTrackerProvider;

  public ScanServiceFactory(dl.a_2 openCvLoaderProvider,
      dl.a_2 applicationProvider,
      dl.a_2 analyticsTrackerProvider) {
    this.openCvLoaderProvider = openCvLoaderProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static ScanServiceFactory create(dl.a_2 openCvLoaderProvider,
      dl.a_2 applicationProvider,
      dl.a_2 analyticsTrackerProvider) {
    return new ScanServiceFactory(openCvLoaderProvider, applicationProvider, analyticsTrackerProvider);
  }

  public static EncryptedImageStore newInstance(OpenCvLoader openCvLoader,
      GlobalApplication application, AnalyticsTracker analyticsTracker) {
    return new EncryptedImageStore(openCvLoader, application, analyticsTracker);
  }

  @Override
  public EncryptedImageStore get() {
    return newInstance((OpenCvLoader) openCvLoaderProvider.get(), (GlobalApplication) applicationProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
  }
}
