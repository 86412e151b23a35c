@file:JvmName("OkHttpClientUtils")

package com.tinder.scarlet.websocket.okhttp

// Stand-in for Scarlet 0.1.12's websocket-okhttp module (see com/tinder/scarlet/Scarlet.kt): each
// WebSocket the factory creates opens one OkHttp WebSocket to the url.

import com.tinder.scarlet.Message
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.Stream
import com.tinder.scarlet.WebSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

fun OkHttpClient.newWebSocketFactory(url: String): WebSocket.Factory {
    val client = this
    return object : WebSocket.Factory {
        override fun create(): WebSocket = OkHttpWebSocket(client, Request.Builder().url(url).build())
    }
}

private class OkHttpWebSocket(private val client: OkHttpClient, private val request: Request) : WebSocket {
    @Volatile
    private var socket: okhttp3.WebSocket? = null

    override fun open(): Stream<WebSocket.Event> = object : Stream<WebSocket.Event> {
        override fun start(observer: Stream.Observer<in WebSocket.Event>): Stream.Disposable {
            socket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) =
                    observer.onNext(WebSocket.Event.OnConnectionOpened(webSocket))

                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) =
                    observer.onNext(WebSocket.Event.OnMessageReceived(Message.Text(text)))

                override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) =
                    observer.onNext(WebSocket.Event.OnMessageReceived(Message.Bytes(bytes.toByteArray())))

                override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) =
                    observer.onNext(WebSocket.Event.OnConnectionClosing(ShutdownReason(code, reason)))

                override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    observer.onNext(WebSocket.Event.OnConnectionClosed(ShutdownReason(code, reason)))
                    observer.onComplete()
                }

                override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                    observer.onNext(WebSocket.Event.OnConnectionFailed(t))
                    observer.onComplete()
                }
            })
            return object : Stream.Disposable {
                private var disposed = false

                override fun dispose() {
                    disposed = true
                    cancel()
                }

                override fun isDisposed(): Boolean = disposed
            }
        }
    }

    override fun send(message: Message): Boolean {
        val current = socket ?: return false
        return when (message) {
            is Message.Text -> current.send(message.value)
            is Message.Bytes -> current.send(message.value.toByteString())
        }
    }

    override fun close(shutdownReason: ShutdownReason): Boolean =
        socket?.close(shutdownReason.code, shutdownReason.reason) ?: false

    override fun cancel() {
        socket?.cancel()
    }
}
