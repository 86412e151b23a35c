/*
 * Supplies OpenCvLoader to dependency injection. It needs no inputs, and each get() or
 * newInstance() constructs a new loader whose isLoaded starts false.
 */
package app.imaging;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpenCvLoader_Factory implements Provider<OpenCvLoader> {
  public OpenCvLoader_Factory() {
  }

  @Override
  public OpenCvLoader get() {
    return newInstance();
  }

  public static OpenCvLoader_Factory create() {
    return new OpenCvLoader_Factory();
  }

  public static OpenCvLoader newInstance() {
    return new OpenCvLoader();
  }
}
