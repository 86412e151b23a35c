/*
 * Supplies a new EncryptedImageStore on every get(), built from an OpenCvLoader, a
 * GlobalApplication and an AnalyticsTracker taken from the stored providers.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import app.di.providers.AnalyticsTracker;
import app.imaging.OpenCvLoader;

public final class EncryptedImageStoreFactory implements javax.inject.Provider {
  private final javax.inject.Provider openCvLoaderProvider;

  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider analyticsTrackerProvider;

  /**
   * Unlike most factories in this package, this one takes the OpenCvLoader provider first and the
   * application provider second; the constructor, create() and newInstance all keep that order.
   */
  public EncryptedImageStoreFactory(javax.inject.Provider openCvLoaderProvider,
      javax.inject.Provider applicationProvider,
      javax.inject.Provider analyticsTrackerProvider) {
    this.openCvLoaderProvider = openCvLoaderProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static EncryptedImageStoreFactory create(javax.inject.Provider openCvLoaderProvider,
      javax.inject.Provider applicationProvider,
      javax.inject.Provider analyticsTrackerProvider) {
    return new EncryptedImageStoreFactory(openCvLoaderProvider, applicationProvider, analyticsTrackerProvider);
  }

  public static EncryptedImageStore newInstance(OpenCvLoader openCvLoader,
      GlobalApplication application, AnalyticsTracker analyticsTracker) {
    return new EncryptedImageStore(openCvLoader, application, analyticsTracker);
  }

  @Override
  public EncryptedImageStore get() {
    // Providers are queried left to right; the wrong type from any of them throws
    // ClassCastException before construction.
    return newInstance((OpenCvLoader) openCvLoaderProvider.get(), (GlobalApplication) applicationProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
  }
}
