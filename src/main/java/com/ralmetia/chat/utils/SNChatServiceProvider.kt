/*
 * Keeps a chat websocket open and sends messages either over it or through a GraphQL mutation.
 * fetchChannelInfo asks the server for the socket URL, and startService builds a Scarlet service
 * on that URL whose incoming messages are saved through chatUtils. send picks one of three routes:
 * it marks the message failed when offline, uses the mutation when there is no socket, and
 * otherwise publishes over the socket. Every Rx subscription goes into one shared
 * CompositeDisposable, which disconnect clears before it stops the lifecycle. The socket routes
 * need startService to have run first, because service is lateinit.
 */
package com.ralmetia.chat.utils

import api.ApiClients
import app.auth2.SessionStorage
import app.chat.ChatRepository
import app.di.providers.AnalyticsTracker
import app.graphql.CreateChannelMessageMutation
import app.graphql.GetWsUrlQuery
import app.rxcall.toSingleDefault
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.ChatEvents
import com.ralmetia.chat.models.ChatMessage
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.SentMessageAttachment
import com.ralmetia.chat.models.SentMessagePayload
import com.ralmetia.chat.models.TypingIndicator
import com.ralmetia.chat.models.TypingIndicatorPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SNChatServiceProvider(
    private val snServiceProvider: ApiClients,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker,
    private val chatUtils: ChatUtils,
    private val chatDAO: ChatRepository,
    private val app: GlobalApplication
) {
    /**
     * Holds the receive stream and the typing and send subscriptions; clear() in disconnect
     * disposes them but leaves the container usable for a later reconnect.
     */
    private val disposables = CompositeDisposable()

    lateinit var service: ChatEvents
    /**
     * A null value routes send through the GraphQL mutation and makes isServiceConnected false.
     */
    var socket: LifecycleRegistry? = null

    private fun startService(url: String) {
        // A blank URL, including the "" that fetchChannelInfo passes when the query has no data,
        // leaves socket and service untouched, so sends keep using the mutation.
        if (url.isBlank()) {
            return
        }

        // The registry is moved to Started at once, so Scarlet opens the connection as soon as the
        // service is built on it.
        socket = LifecycleRegistry(0L)
        socket!!.onNext(Lifecycle.State.Started)

        // The session token goes in the URL query string, and Moshi gets DateAdapter so that Date
        // fields can be converted.
        service = Scarlet.Builder()
            .webSocketFactory(snServiceProvider.httpClient.newWebSocketFactory("$url?token=${sessionStorage.getString("token")}"))
            .addMessageAdapterFactory(MoshiMessageAdapter.Factory(Moshi.Builder().add(DateAdapter()).build()))
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .lifecycle(socket!!)
            .build()
            .create(ChatEvents::class.java)

        // Each incoming message's payload becomes an entity and is saved; an error is logged, and
        // by Rx rules it ends this stream.
        disposables.add(service.receivedMessages
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    GlobalScope.launch(Dispatchers.IO) {
                        chatUtils.saveMessage(it.payload.toEntity())
                    }
                },
                {
                    logUtils.logException(it)
                })
        )
    }

    fun fetchChannelInfo(): Completable {
        // The Completable completes even when no URL came back, so callers must check
        // isServiceConnected to learn whether a socket exists.
        return snServiceProvider.apolloClient.query(GetWsUrlQuery()).toSingleDefault()
            .flatMapCompletable { response ->
                CompletableSource {
                    val data = response.data
                    startService(data?.ws_server?.connection_url ?: "")

                    it.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Subscriptions are cleared before the lifecycle stops, and then socket is nulled; service
     * stays initialized, so later sends fall back to the mutation.
     */
    fun disconnect() {
        disposables.clear()
        socket?.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
        socket = null
    }

    /**
     * This turns false after disconnect(), which clears the socket.
     */
    fun isServiceConnected() = this::service.isInitialized && socket != null

    fun sendTypingIndicator(channelGuid: String, userGuid: String) {
        // If service was never initialized, the access throws inside fromAction and the error
        // handler below logs it.
        disposables.add(Completable.fromAction {
            service.publishTypingIndicator(
                TypingIndicator(
                    payload = TypingIndicatorPayload(
                        channel_guid = channelGuid,
                        chat_user_guid = userGuid
                    )
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // ignore
                },
                {
                    logUtils.logException(it)
                })
        )
    }

    /**
     * Offline sends return early, so they skip both the save and the 10-second check below. In the
     * mutation route, success saves the message with delivered set to true. In the socket route,
     * success only means the publish call returned. Any error marks the message failed and is
     * logged.
     */
    fun send(message: ChatMessage, retry: Boolean = false, callback: () -> Unit = {}) {
        when {
            !app.isOnline() -> {
                GlobalScope.launch {
                    chatUtils.markMessageFailed(message)
                }

                return
            }
            // With no socket, the message goes out through the GraphQL mutation instead; its answer
            // is the delivery the socket would otherwise echo back.
            socket == null -> (
                snServiceProvider.apolloClient.mutation(
                    CreateChannelMessageMutation(
                        message.channelGuid,
                        message.messageGuid,
                        message.text
                    )
                )
            ).toSingleDefault()
                .ignoreElement()
                .doOnComplete { runBlocking { chatUtils.saveMessage(message.apply { delivered = true }) } }
            else -> Completable.fromAction {
                service.publishSentMessage(
                    SentMessage(
                        message_guid = message.messageGuid,
                        payload = SentMessagePayload(
                            channel_guid = message.channelGuid,
                            message = message.text,
                            attachments = listOf(
                                SentMessageAttachment(message.mentions)
                            )
                        )
                    )
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                disposables.add(it.subscribe(
                    {
                        callback()
                    },
                    {
                        GlobalScope.launch {
                            chatUtils.markMessageFailed(message)
                        }

                        logUtils.logException(it)
                    })
                )
            }

        // This save runs for both routes and does not wait for the Rx chain. Example: a new
        // message of mine that is still undelivered is read back from chatDAO after 10 s; if the
        // row is gone nothing happens, and if it is still not delivered it is marked failed.
        // Retries never start this timer.
        GlobalScope.launch {
            chatUtils.saveMessage(message, retry)

            // Mark the message as failed if it is still not delivered after 10 seconds
            if (message.fromMe && !message.delivered && !retry) {
                delay(10_000)
                val newMessage: ChatMessage = chatDAO.fetchChat(message.messageGuid)
                    ?: return@launch

                if (!newMessage.delivered) {
                    chatUtils.markMessageFailed(newMessage)
                }
            }
        }
    }

    /**
     * Moshi adapter that maps strings to Date through DateParser and back through
     * DateFormatter.formatIsoDate; fromJson may yield null.
     */
    class DateAdapter {
        @FromJson
        fun fromJson(src: String): Date? {
            return DateParser.parse(src)
        }

        @ToJson
        fun toJson(src: Date): String {
            return DateFormatter.formatIsoDate(src)
        }
    }
}
