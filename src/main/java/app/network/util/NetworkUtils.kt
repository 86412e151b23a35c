package app.network.util

import app.network.ApiClient
import app.network.ApiClientInterceptor
import app.network.ApiClientNetworkInterceptor
import app.network.model.HeaderField
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApiClient.ClientBuilder.configureClient(okHttpClient: OkHttpClient) = apply {
    addInterceptor(ApiClientInterceptor(okHttpClient))
    addNetworkInterceptor(ApiClientNetworkInterceptor(okHttpClient))
}

/**
 * Headers.Builder.add appends, so repeated names stay as separate entries in list order.
 */
fun List<HeaderField>.toHeaders(): Headers = Headers.Builder().apply {
    forEach { add(it.name, it.value) }
}.build()
