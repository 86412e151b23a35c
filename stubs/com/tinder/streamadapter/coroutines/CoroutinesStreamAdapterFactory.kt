package com.tinder.streamadapter.coroutines

// Stand-in for Scarlet 0.1.12's stream-adapter-coroutines module (see com/tinder/scarlet/Scarlet.kt):
// hands a @Receive stream to the caller as a ReceiveChannel.

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

private const val DEFAULT_BUFFER = 128

class CoroutinesStreamAdapterFactory(private val bufferSize: Int = DEFAULT_BUFFER) : StreamAdapter.Factory {

    override fun create(type: Type): StreamAdapter<Any, Any> {
        val rawType = (type as? ParameterizedType)?.rawType ?: type
        require(rawType == ReceiveChannel::class.java) { "$type is not a ReceiveChannel" }
        return ReceiveChannelStreamAdapter(bufferSize)
    }
}

private class ReceiveChannelStreamAdapter(private val bufferSize: Int) : StreamAdapter<Any, Any> {
    override fun adapt(stream: Stream<Any>): Any {
        val channel = Channel<Any>(bufferSize)
        val subscription = stream.start(object : Stream.Observer<Any> {
            override fun onNext(data: Any) {
                channel.trySend(data)
            }

            override fun onError(throwable: Throwable) {
                channel.close(throwable)
            }

            override fun onComplete() {
                channel.close()
            }
        })
        channel.invokeOnClose { subscription.dispose() }
        return channel
    }
}
