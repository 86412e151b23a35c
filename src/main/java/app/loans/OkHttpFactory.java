package app.loans;

import com.ralmetia.GlobalApplication;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new ImageLoader around the application and whichever OkHttpClient the
 * provider returns at that time.
 */
public final class OkHttpFactory implements dl.a_2 {
  private final dl.a_2 applicationProvider;

  private final dl.a_2 okHttpClientProvider;

  public OkHttpFactory(dl.a_2 applicationProvider,
      dl.a_2 okHttpClientProvider) {
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static OkHttpFactory create(dl.a_2 applicationProvider,
      dl.a_2 okHttpClientProvider) {
    return new OkHttpFactory(applicationProvider, okHttpClientProvider);
  }

  public static ImageLoader newInstance(GlobalApplication application, OkHttpClient okHttpClient) {
    return new ImageLoader(application, okHttpClient);
  }

  @Override
  public ImageLoader get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }
}
