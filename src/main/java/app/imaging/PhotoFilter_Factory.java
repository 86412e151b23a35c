/*
 * Supplies PhotoFilter to dependency injection. Each get() takes a ScanProcessor and an
 * OpenCvLoader from the two held Providers and constructs a new PhotoFilter with them, in that
 * order.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoFilter_Factory implements Provider<PhotoFilter> {
  private final Provider<app.imaging.ScanProcessor> shadowRemoverProvider;

  private final Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider;

  public PhotoFilter_Factory(Provider<app.imaging.ScanProcessor> shadowRemoverProvider, Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider) {
    this.shadowRemoverProvider = shadowRemoverProvider;
    this.openCVLoaderUtilProvider = openCVLoaderUtilProvider;
  }

  @Override
  public PhotoFilter get() {
    return newInstance(shadowRemoverProvider.get(), openCVLoaderUtilProvider.get());
  }

  public static PhotoFilter_Factory create(Provider<app.imaging.ScanProcessor> shadowRemoverProvider, Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider) {
    return new PhotoFilter_Factory(shadowRemoverProvider, openCVLoaderUtilProvider);
  }

  // The ScanProcessor arrives under the name shadowRemover. Both arguments go straight to
  // PhotoFilter's constructor, so their order must match it.
  public static PhotoFilter newInstance(app.imaging.ScanProcessor shadowRemover, app.imaging.OpenCvLoader openCVLoaderUtil) {
    return new PhotoFilter(shadowRemover, openCVLoaderUtil);
  }
}
