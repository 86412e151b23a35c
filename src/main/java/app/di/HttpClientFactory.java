package app.di;

import app.auth3.AuthInterceptor;
import app.transfer.ProgressInterceptor;
import dl.a_2;
import okhttp3.OkHttpClient;
import wk.b_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientFactory implements a_2<OkHttpClient> {
    private final NetworkModule module;

    private final a_2<AuthInterceptor> cache;

    private final a_2<ProgressInterceptor> interceptors;

    public HttpClientFactory(NetworkModule module, a_2<AuthInterceptor> cache,
            a_2<ProgressInterceptor> interceptors) {
        this.module = module;
        this.cache = cache;
        this.interceptors = interceptors;
    }

    public static HttpClientFactory create(NetworkModule module, a_2<AuthInterceptor> cache,
            a_2<ProgressInterceptor> interceptors) {
        return new HttpClientFactory(module, cache, interceptors);
    }

    // The AuthInterceptor is the first argument and the ProgressInterceptor the second.
    public static OkHttpClient provideHttpClient(NetworkModule module, AuthInterceptor cache,
            ProgressInterceptor interceptors) {
        return b_2.c(module.provideOkHttpClient(cache, interceptors));
    }

    @Override
    public OkHttpClient get() {
        // Both interceptor providers and the module are called on every get(); this class keeps no
        // client.
        return provideHttpClient(module, cache.get(), interceptors.get());
    }
}
