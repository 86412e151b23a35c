/*
 * Builds the OkHttp client with 60-second connect, write and read timeouts and two application
 * interceptors.
 */
package app.di

import app.auth3.AuthInterceptor
import app.transfer.ProgressInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class NetworkModule {
    fun provideOkHttpClient(
        snInterceptor: AuthInterceptor,
        progressInterceptor: ProgressInterceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added, so the auth
        // interceptor sees each request before the progress interceptor.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(snInterceptor)
            .addInterceptor(progressInterceptor)
            .build()
    }
}
