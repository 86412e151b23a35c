/*
 * Keeps one process-wide Scarlet websocket service for chat. getOrCreateService returns the cached
 * ChatSocketService or builds one that connects to apiUrl with the token as a query parameter,
 * converts messages with Moshi plus a Date adapter and reconnects with jittered exponential
 * backoff. The LifecycleRegistry kept in socket drives the connection: it is started when built
 * and stopped by reset. reset also clears the cache, so the next getOrCreateService call builds a
 * fresh connection.
 */
package com.ralmetia.chat.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import okhttp3.OkHttpClient
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import java.util.Date

object ChatServiceProvider {
    var socket: LifecycleRegistry? = null
    var apiService: ChatSocketService? = null

    @Synchronized
    fun getOrCreateService(
        okHttpClient: OkHttpClient,
        apiUrl: String,
        tokenId: String,
    ): ChatSocketService {
        // The arguments are ignored while a service is cached, so a new URL or token takes effect
        // only after reset.
        return apiService ?: buildService(okHttpClient, apiUrl, tokenId)
    }

    private fun buildService(
        okHttpClient: OkHttpClient,
        apiUrl: String,
        tokenId: String,
    ): ChatSocketService {
        // The socket lifecycle is started right away, so the service connects as soon as it is built
        socket = LifecycleRegistry(0L)
            .apply {
                onNext(
                    Lifecycle.State.Started,
                )
            }

        val socketOkHttpStreamAdapterFactory =
            Scarlet.Builder()
                .webSocketFactory(
                    okHttpClient.newWebSocketFactory(
                        "$apiUrl?token=$tokenId",
                    ),
                )

        val moshi =
            Moshi
                .Builder()
                .add(DateAdapter())
                .build()

        // Reconnect delays start at 1000 ms and grow up to a cap of 32000 ms, with random jitter
        // added.
        val configuration =
            socketOkHttpStreamAdapterFactory
                .addMessageAdapterFactory(MoshiMessageAdapter.Factory(moshi))
                .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
                .backoffStrategy(
                    ExponentialWithJitterBackoffStrategy(1000L, 32000L)
                ).lifecycle(socket!!)
        val retrofit = configuration.build()
        apiService = retrofit.create(ChatSocketService::class.java)
        return apiService as ChatSocketService
    }

    /**
     * Unlike getOrCreateService this never builds, so it returns null before the first build and
     * after reset.
     */
    fun getCurrentService(): ChatSocketService? {
        return apiService
    }

    // Stops the socket lifecycle and drops the cached service
    @Synchronized
    fun reset() {
        socket?.onNext(
            Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL),
        )
        socket = null
        apiService = null
    }

    /**
     * Registered with Moshi in buildService so that Date fields in socket messages are read and
     * written as strings through DateParser and DateFormatter.formatIsoDate.
     */
    class DateAdapter {
        @FromJson fun fromJson(src: String): Date? = DateParser.parse(src)

        @ToJson fun toJson(src: Date): String? = DateFormatter.formatIsoDate(src)
    }
}
