/*
 * Builds ScannerUtils objects for dependency injection through javax.inject.Provider. The factory
 * keeps one provider per dependency. Whenever get() is called, it draws a value from every
 * provider and passes them all to newInstance, which calls the ScannerUtils constructor. The nine
 * dependencies keep one fixed order in the constructor, create, get and newInstance, and that
 * order must match the ScannerUtils constructor's parameters.
 */
package com.ralmetia.scanner.utils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerUtils_Factory implements Provider<ScannerUtils> {
  // One provider per ScannerUtils dependency, set once in the constructor; none is asked for a
  // value until get() runs.
  private final Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider;

  private final Provider<detection.DocumentDetector> documentDetectorProvider;

  private final Provider<app.imaging.PhotoFilter> documentFilterProvider;

  private final Provider<app.imaging.PerspectiveCorrector> edgeDetectUtilProvider;

  private final Provider<com.ralmetia.GlobalApplication> applicationProvider;

  private final Provider<app.imaging.SavedDocsRepository> docsDatabaseProvider;

  private final Provider<app.imaging.ScanRepository> scansDatabaseProvider;

  private final Provider<app.di.providers.AnalyticsTracker> logUtilsProvider;

  private final Provider<app.loans.EncryptedImageStore> cryptoUtilsProvider;

  // Stores the providers without checking them, so a null one only shows up as a
  // NullPointerException when get() calls it.
  public ScannerUtils_Factory(Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider, Provider<detection.DocumentDetector> documentDetectorProvider, Provider<app.imaging.PhotoFilter> documentFilterProvider, Provider<app.imaging.PerspectiveCorrector> edgeDetectUtilProvider, Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.imaging.SavedDocsRepository> docsDatabaseProvider, Provider<app.imaging.ScanRepository> scansDatabaseProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.loans.EncryptedImageStore> cryptoUtilsProvider) {
    this.openCVLoaderUtilProvider = openCVLoaderUtilProvider;
    this.documentDetectorProvider = documentDetectorProvider;
    this.documentFilterProvider = documentFilterProvider;
    this.edgeDetectUtilProvider = edgeDetectUtilProvider;
    this.applicationProvider = applicationProvider;
    this.docsDatabaseProvider = docsDatabaseProvider;
    this.scansDatabaseProvider = scansDatabaseProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.cryptoUtilsProvider = cryptoUtilsProvider;
  }

  // Asks all nine providers for a value on every call, left to right in constructor order, so each
  // call yields a new ScannerUtils. Whether the dependencies are also new depends on each
  // provider. If a provider throws, the later ones are not asked and nothing is built.
  @Override
  public ScannerUtils get() {
    return newInstance(openCVLoaderUtilProvider.get(), documentDetectorProvider.get(), documentFilterProvider.get(), edgeDetectUtilProvider.get(), applicationProvider.get(), docsDatabaseProvider.get(), scansDatabaseProvider.get(), logUtilsProvider.get(), cryptoUtilsProvider.get());
  }

  // Static equivalent of the constructor, taking the same providers in the same order.
  public static ScannerUtils_Factory create(Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider, Provider<detection.DocumentDetector> documentDetectorProvider, Provider<app.imaging.PhotoFilter> documentFilterProvider, Provider<app.imaging.PerspectiveCorrector> edgeDetectUtilProvider, Provider<com.ralmetia.GlobalApplication> applicationProvider, Provider<app.imaging.SavedDocsRepository> docsDatabaseProvider, Provider<app.imaging.ScanRepository> scansDatabaseProvider, Provider<app.di.providers.AnalyticsTracker> logUtilsProvider, Provider<app.loans.EncryptedImageStore> cryptoUtilsProvider) {
    return new ScannerUtils_Factory(openCVLoaderUtilProvider, documentDetectorProvider, documentFilterProvider, edgeDetectUtilProvider, applicationProvider, docsDatabaseProvider, scansDatabaseProvider, logUtilsProvider, cryptoUtilsProvider);
  }

  // Builds ScannerUtils straight from values already in hand. get() goes through this method, so
  // the constructor call sits only here.
  public static ScannerUtils newInstance(app.imaging.OpenCvLoader openCVLoaderUtil, detection.DocumentDetector documentDetector, app.imaging.PhotoFilter documentFilter, app.imaging.PerspectiveCorrector edgeDetectUtil, com.ralmetia.GlobalApplication application, app.imaging.SavedDocsRepository docsDatabase, app.imaging.ScanRepository scansDatabase, app.di.providers.AnalyticsTracker logUtils, app.loans.EncryptedImageStore cryptoUtils) {
    return new ScannerUtils(openCVLoaderUtil, documentDetector, documentFilter, edgeDetectUtil, application, docsDatabase, scansDatabase, logUtils, cryptoUtils);
  }
}
