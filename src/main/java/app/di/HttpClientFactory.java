/*
 * Supplies an OkHttpClient by pulling an AuthInterceptor from the cache provider and a
 * ProgressInterceptor from the interceptors provider, then passing both to
 * NetworkModule.provideOkHttpClient. get() resolves the two providers in that order, the
 * AuthInterceptor first, before the module builds the client.
 */
package app.di;

import app.auth3.AuthInterceptor;
import app.transfer.ProgressInterceptor;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientFactory implements Provider<OkHttpClient> {
    private final NetworkModule module;

    // Yields the AuthInterceptor, passed as the first argument to provideOkHttpClient.
    private final Provider<AuthInterceptor> cache;

    // Yields the ProgressInterceptor, passed as the second argument.
    private final Provider<ProgressInterceptor> interceptors;

    public HttpClientFactory(NetworkModule module, Provider<AuthInterceptor> cache,
            Provider<ProgressInterceptor> interceptors) {
        this.module = module;
        this.cache = cache;
        this.interceptors = interceptors;
    }

    public static HttpClientFactory create(NetworkModule module, Provider<AuthInterceptor> cache,
            Provider<ProgressInterceptor> interceptors) {
        return new HttpClientFactory(module, cache, interceptors);
    }

    public static OkHttpClient provideHttpClient(NetworkModule module, AuthInterceptor cache,
            ProgressInterceptor interceptors) {
        // Throws NullPointerException if the module returns no client.
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(cache, interceptors));
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient(module, cache.get(), interceptors.get());
    }
}
