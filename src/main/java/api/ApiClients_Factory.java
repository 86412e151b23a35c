/*
 * Provides ApiClients built around an OkHttp client. Each get call pulls a client from the held
 * provider and builds a new ApiClients with it, so nothing is cached here.
 */
package api;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiClients_Factory implements Provider<ApiClients> {
  private final Provider<okhttp3.OkHttpClient> httpClientProvider;

  public ApiClients_Factory(Provider<okhttp3.OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiClients get() {
    return newInstance(httpClientProvider.get());
  }

  public static ApiClients_Factory create(Provider<okhttp3.OkHttpClient> httpClientProvider) {
    return new ApiClients_Factory(httpClientProvider);
  }

  public static ApiClients newInstance(okhttp3.OkHttpClient httpClient) {
    return new ApiClients(httpClient);
  }
}
