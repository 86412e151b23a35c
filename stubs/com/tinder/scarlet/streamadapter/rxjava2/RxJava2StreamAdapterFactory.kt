package com.tinder.scarlet.streamadapter.rxjava2

// Stand-in for Scarlet 0.1.12's stream-adapter-rxjava2 module (see com/tinder/scarlet/Scarlet.kt):
// hands a @Receive stream to the caller as a Flowable or an Observable.

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class RxJava2StreamAdapterFactory : StreamAdapter.Factory {

    override fun create(type: Type): StreamAdapter<Any, Any> =
        when ((type as? ParameterizedType)?.rawType ?: type) {
            Flowable::class.java -> FlowableStreamAdapter()
            Observable::class.java -> ObservableStreamAdapter()
            else -> throw IllegalArgumentException("$type is not a Flowable or an Observable")
        }
}

private fun <T : Any> Stream<T>.toObservable(): Observable<T> = Observable.create { emitter ->
    val subscription = start(object : Stream.Observer<T> {
        override fun onNext(data: T) = emitter.onNext(data)

        override fun onError(throwable: Throwable) = emitter.tryOnError(throwable).let { }

        override fun onComplete() = emitter.onComplete()
    })
    emitter.setCancellable { subscription.dispose() }
}

private class FlowableStreamAdapter : StreamAdapter<Any, Any> {
    override fun adapt(stream: Stream<Any>): Any = stream.toObservable().toFlowable(BackpressureStrategy.BUFFER)
}

private class ObservableStreamAdapter : StreamAdapter<Any, Any> {
    override fun adapt(stream: Stream<Any>): Any = stream.toObservable()
}
