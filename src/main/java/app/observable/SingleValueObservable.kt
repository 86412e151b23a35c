package app.observable

import io.reactivex.Observable
import io.reactivex.Observer

internal abstract class SingleValueObservable : Observable<Any>() {

    protected abstract fun prepare(observer: Observer<in Any>)

    protected abstract fun produceValue(): Any

    override fun subscribeActual(observer: Observer<in Any>) {
        // prepare runs before produceValue on every subscription, so each subscriber gets its own
        // value.
        prepare(observer)
        observer.onNext(produceValue())
    }
}
