/*
 * Supplies a new ImageLoader on each get(), passing it the GlobalApplication and OkHttpClient that
 * the two providers return at that moment; no client or loader is kept between calls.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import okhttp3.OkHttpClient;

public final class ImageLoaderFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider okHttpClientProvider;

  public ImageLoaderFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider okHttpClientProvider) {
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ImageLoaderFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider okHttpClientProvider) {
    return new ImageLoaderFactory(applicationProvider, okHttpClientProvider);
  }

  public static ImageLoader newInstance(GlobalApplication application, OkHttpClient okHttpClient) {
    return new ImageLoader(application, okHttpClient);
  }

  @Override
  public ImageLoader get() {
    // A provider yielding something other than an OkHttpClient throws ClassCastException here; a
    // null passes the cast and reaches the ImageLoader constructor.
    return newInstance((GlobalApplication) applicationProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
