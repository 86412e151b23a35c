/*
 * Provides helpers that point an Apollo client builder's HTTP and WebSocket engines at one OkHttp
 * client, and that convert Apollo headers to OkHttp Headers.
 */
package app.network.util

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApolloClient.Builder.configureClient(okHttpClient: OkHttpClient) = apply {
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
}

fun List<HttpHeader>.toHeaders(): Headers = Headers.Builder().apply {
    // Repeated names become separate entries.
    forEach { add(it.name, it.value) }
}.build()
