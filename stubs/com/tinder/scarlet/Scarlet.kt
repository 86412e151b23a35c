package com.tinder.scarlet

// Stand-in for Scarlet 0.1.12 (com.tinder.scarlet:scarlet): Maven Central serves its jar but not the
// test-utils artifact its pom names, so the library does not resolve. Only the members the app calls:
// a Retrofit-like proxy for an interface of @Receive/@Send methods over one WebSocket, opened while the
// lifecycle is started and reopened after failures following the backoff strategy.

import com.tinder.scarlet.retry.BackoffStrategy
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Scarlet internal constructor(
    private val webSocketFactory: WebSocket.Factory,
    private val lifecycle: Lifecycle,
    private val backoffStrategy: BackoffStrategy,
    private val messageAdapterFactories: List<MessageAdapter.Factory>,
    private val streamAdapterFactories: List<StreamAdapter.Factory>,
) {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        val connection = Connection(webSocketFactory, lifecycle, backoffStrategy)
        connection.start()
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "Scarlet(${service.name})"
                }
                isSend(method) -> {
                    val adapter = messageAdapter(method.genericParameterTypes[0]) as MessageAdapter<Any?>
                    connection.send(adapter.toMessage(args!![0]))
                }
                isReceive(method) -> {
                    val returnType = method.genericReturnType
                    val adapter = messageAdapter(elementType(returnType))
                    val messages = object : Stream<Any> {
                        override fun start(observer: Stream.Observer<in Any>): Stream.Disposable =
                            connection.observe { message ->
                                // A frame the adapter can't read is skipped, as the library does.
                                runCatching { adapter.fromMessage(message) }.getOrNull()?.let { observer.onNext(it) }
                            }
                    }
                    streamAdapter(returnType).adapt(messages)
                }
                else -> throw IllegalArgumentException("${method.name} has neither @Send nor @Receive")
            }
        } as T
    }

    // Without @Send or @Receive the method's shape decides: one argument and a Boolean result sends,
    // no argument and a parameterized result receives.
    private fun isSend(method: Method): Boolean =
        method.isAnnotationPresent(Send::class.java) ||
            (!method.isAnnotationPresent(Receive::class.java) && method.parameterTypes.size == 1 &&
                method.returnType == Boolean::class.javaPrimitiveType)

    private fun isReceive(method: Method): Boolean =
        method.isAnnotationPresent(Receive::class.java) ||
            (method.parameterTypes.isEmpty() && method.genericReturnType is ParameterizedType)

    private fun elementType(type: Type): Type {
        val argument = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            ?: throw IllegalArgumentException("A @Receive method must return a parameterized stream type")
        return if (argument is WildcardType) argument.upperBounds[0] else argument
    }

    private fun messageAdapter(type: Type): MessageAdapter<*> {
        val failures = ArrayList<Throwable>()
        for (factory in messageAdapterFactories) {
            try {
                return factory.create(type, emptyArray())
            } catch (e: Throwable) {
                failures.add(e)
            }
        }
        throw IllegalStateException("No message adapter for $type", failures.firstOrNull())
    }

    private fun streamAdapter(type: Type): StreamAdapter<Any, Any> {
        for (factory in streamAdapterFactories) {
            try {
                return factory.create(type)
            } catch (_: IllegalArgumentException) {
            }
        }
        throw IllegalStateException("No stream adapter for $type")
    }

    class Builder {
        private var webSocketFactory: WebSocket.Factory? = null
        private var lifecycle: Lifecycle = Lifecycle.ALWAYS_STARTED
        private var backoffStrategy: BackoffStrategy = BackoffStrategy.DEFAULT
        private val messageAdapterFactories = ArrayList<MessageAdapter.Factory>()
        private val streamAdapterFactories = ArrayList<StreamAdapter.Factory>()

        fun webSocketFactory(factory: WebSocket.Factory): Builder = apply { webSocketFactory = factory }

        fun lifecycle(lifecycle: Lifecycle): Builder = apply { this.lifecycle = lifecycle }

        fun backoffStrategy(backoffStrategy: BackoffStrategy): Builder = apply { this.backoffStrategy = backoffStrategy }

        fun addMessageAdapterFactory(factory: MessageAdapter.Factory): Builder =
            apply { messageAdapterFactories.add(factory) }

        fun addStreamAdapterFactory(factory: StreamAdapter.Factory): Builder =
            apply { streamAdapterFactories.add(factory) }

        fun build(): Scarlet = Scarlet(
            checkNotNull(webSocketFactory) { "webSocketFactory is required" },
            lifecycle,
            backoffStrategy,
            messageAdapterFactories.toList(),
            streamAdapterFactories.toList(),
        )
    }
}

/**
 * Keeps one WebSocket open while the lifecycle is started; after a failure or a close it did not ask
 * for, opens a new one after the backoff delay.
 */
private class Connection(
    private val factory: WebSocket.Factory,
    private val lifecycle: Lifecycle,
    private val backoffStrategy: BackoffStrategy,
) {
    private val lock = Any()
    private val listeners = CopyOnWriteArrayList<(Message) -> Unit>()
    private var socket: WebSocket? = null
    private var socketSubscription: Stream.Disposable? = null
    private var isOpen = false
    private var started = false
    private var retryCount = 0
    private var retry: ScheduledFuture<*>? = null

    fun start() {
        lifecycle.observe { state ->
            when (state) {
                is Lifecycle.State.Started -> synchronized(lock) {
                    started = true
                    if (socket == null) open()
                }
                is Lifecycle.State.Stopped.WithReason -> stop(state.shutdownReason)
                else -> stop(ShutdownReason.GRACEFUL)
            }
        }
    }

    fun send(message: Message): Boolean = synchronized(lock) {
        val current = socket
        isOpen && current != null && current.send(message)
    }

    fun observe(listener: (Message) -> Unit): Stream.Disposable {
        listeners.add(listener)
        return object : Stream.Disposable {
            override fun dispose() {
                listeners.remove(listener)
            }

            override fun isDisposed(): Boolean = !listeners.contains(listener)
        }
    }

    private fun open() {
        val webSocket = factory.create()
        socket = webSocket
        socketSubscription = webSocket.open().start(object : Stream.Observer<WebSocket.Event> {
            override fun onNext(data: WebSocket.Event) {
                when (data) {
                    is WebSocket.Event.OnConnectionOpened<*> -> synchronized(lock) {
                        if (socket === webSocket) {
                            isOpen = true
                            retryCount = 0
                        }
                    }
                    is WebSocket.Event.OnMessageReceived -> listeners.forEach { it(data.message) }
                    is WebSocket.Event.OnConnectionClosing -> webSocket.close(data.shutdownReason)
                    is WebSocket.Event.OnConnectionClosed -> dropped(webSocket)
                    is WebSocket.Event.OnConnectionFailed -> dropped(webSocket)
                }
            }

            override fun onError(throwable: Throwable) = dropped(webSocket)

            override fun onComplete() = dropped(webSocket)
        })
    }

    private fun dropped(webSocket: WebSocket) = synchronized(lock) {
        if (socket !== webSocket) return@synchronized
        socket = null
        isOpen = false
        if (started) {
            val delay = backoffStrategy.backoffDurationMillisAt(retryCount++)
            retry = timer.schedule({
                synchronized(lock) {
                    if (started && socket == null) open()
                }
            }, delay, TimeUnit.MILLISECONDS)
        }
    }

    private fun stop(reason: ShutdownReason) = synchronized(lock) {
        started = false
        retry?.cancel(false)
        retry = null
        val current = socket
        socket = null
        isOpen = false
        retryCount = 0
        current?.close(reason)
        socketSubscription?.dispose()
        socketSubscription = null
    }

    companion object {
        private val timer = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "scarlet-retry").apply { isDaemon = true }
        }
    }
}

interface Lifecycle {
    /** Calls [listener] with the current state, if any, and with every later one. */
    fun observe(listener: (State) -> Unit)

    sealed class State {
        object Started : State()

        sealed class Stopped : State() {
            data class WithReason(val shutdownReason: ShutdownReason = ShutdownReason.GRACEFUL) : Stopped()

            object AndAborted : Stopped()
        }

        object Destroyed : State()
    }

    companion object {
        internal val ALWAYS_STARTED = object : Lifecycle {
            override fun observe(listener: (State) -> Unit) = listener(State.Started)
        }
    }
}

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        @JvmField
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}

sealed class Message {
    data class Text(val value: String) : Message()

    class Bytes(val value: ByteArray) : Message()
}

interface WebSocket {
    fun open(): Stream<Event>

    fun send(message: Message): Boolean

    fun close(shutdownReason: ShutdownReason): Boolean

    fun cancel()

    sealed class Event {
        data class OnConnectionOpened<out WEB_SOCKET : Any>(val webSocket: WEB_SOCKET) : Event()

        data class OnMessageReceived(val message: Message) : Event()

        data class OnConnectionClosing(val shutdownReason: ShutdownReason) : Event()

        data class OnConnectionClosed(val shutdownReason: ShutdownReason) : Event()

        data class OnConnectionFailed(val throwable: Throwable) : Event()
    }

    interface Factory {
        fun create(): WebSocket
    }
}

interface MessageAdapter<T> {
    fun fromMessage(message: Message): T

    fun toMessage(data: T): Message

    interface Factory {
        /** Throws IllegalArgumentException for a type it can't handle. */
        fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*>
    }
}

interface StreamAdapter<T, out R> {
    fun adapt(stream: Stream<T>): R

    interface Factory {
        /** Throws IllegalArgumentException for a type it can't handle. */
        fun create(type: Type): StreamAdapter<Any, Any>
    }
}

interface Stream<T> {
    fun start(observer: Observer<in T>): Disposable

    interface Observer<T> {
        fun onNext(data: T)

        fun onError(throwable: Throwable)

        fun onComplete()
    }

    interface Disposable {
        fun dispose()

        fun isDisposed(): Boolean
    }
}
