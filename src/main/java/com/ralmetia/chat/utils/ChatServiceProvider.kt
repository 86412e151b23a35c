package com.ralmetia.chat.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import fk.a_2
import okhttp3.OkHttpClient
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import java.util.Date

/**
 * Holds one socket and one service for the whole process, shared by all callers.
 */
object ChatServiceProvider {
    var socket: yj.c_2? = null
    var apiService: ChatSocketService? = null

    fun getOrCreateService(
        okHttpClient: OkHttpClient,
        apiUrl: String,
        tokenId: String,
    ): ChatSocketService {
        // Once built, the cached service is returned whatever client, URL or token is passed; call
        // reset() first to rebuild with new values.
        return apiService ?: buildService(okHttpClient, apiUrl, tokenId)
    }

    private fun buildService(
        okHttpClient: OkHttpClient,
        apiUrl: String,
        tokenId: String,
    ): ChatSocketService {
        // The socket lifecycle is started right away, so the service connects as soon as it is built
        socket = yj.c_2(0L)
            .apply {
                b(
                    sj.c_2.a_2.b_2.a,
                )
            }

        val socketOkHttpStreamAdapterFactory =
            sj.f_2.a_2()
                .k(
                    a_2.b(
                        okHttpClient,
                        "$apiUrl?token=$tokenId",
                    ),
                )

        val moshi =
            Moshi
                .Builder()
                .add(DateAdapter())
                .build()

        val configuration =
            socketOkHttpStreamAdapterFactory
                .a(ak.a_2.b_2(moshi))
                .b(ik.a_2())
                .c(
                    bk.c_2(1000L, 32000L)
                ).j(socket!!)
        val retrofit = configuration.d()
        apiService = retrofit.d(ChatSocketService::class.java)
        return apiService as ChatSocketService
    }

    fun getCurrentService(): ChatSocketService? {
        return apiService
    }

    // Stops the socket lifecycle and drops the cached service
    fun reset() {
        socket?.b(
            sj.c_2.a_2.c_3.b_2(sj.h_2.e),
        )
        // Both fields are cleared so the next getOrCreateService builds a fresh socket and
        // service.
        socket = null
        apiService = null
    }

    class DateAdapter {
        @FromJson fun fromJson(src: String): Date? = DateParser.parse(src)

        @ToJson fun toJson(src: Date): String? = DateFormatter.format(src)
    }
}
