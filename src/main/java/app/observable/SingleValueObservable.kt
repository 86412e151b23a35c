/*
 * On each subscription, calls prepare with the observer first and then emits the value that
 * produceValue returns; subclasses supply both steps.
 */
package app.observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class SingleValueObservable<T : Any> : Observable<T>() {

    protected abstract fun prepare(observer: Observer<in T>)

    protected abstract fun produceValue(): T

    override fun subscribeActual(observer: Observer<in T>) {
        prepare(observer)
        observer.onNext(produceValue())
    }
}
