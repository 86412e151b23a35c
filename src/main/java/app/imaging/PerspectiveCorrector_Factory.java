/*
 * Supplies PerspectiveCorrector to dependency injection. Each get() fetches an OpenCvLoader from
 * the held Provider and passes it to a new PerspectiveCorrector.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerspectiveCorrector_Factory implements Provider<PerspectiveCorrector> {
  private final Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider;

  public PerspectiveCorrector_Factory(Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider) {
    this.openCVLoaderUtilProvider = openCVLoaderUtilProvider;
  }

  @Override
  public PerspectiveCorrector get() {
    // The loader is fetched on every call, so whether correctors share one OpenCvLoader and its
    // load-once state depends on how that Provider is scoped.
    return newInstance(openCVLoaderUtilProvider.get());
  }

  public static PerspectiveCorrector_Factory create(Provider<app.imaging.OpenCvLoader> openCVLoaderUtilProvider) {
    return new PerspectiveCorrector_Factory(openCVLoaderUtilProvider);
  }

  public static PerspectiveCorrector newInstance(app.imaging.OpenCvLoader openCVLoaderUtil) {
    return new PerspectiveCorrector(openCVLoaderUtil);
  }
}
