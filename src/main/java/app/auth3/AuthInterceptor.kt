package app.auth3

import app.auth2.SessionStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's token to every request that does not carry an Authorization header
 * already; requests made while signed out go out unchanged.
 */
class AuthInterceptor(private val sessionStorage: SessionStorage) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = sessionStorage.getString("token")
        if (token.isNullOrBlank() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Token token=$token").build())
    }
}
