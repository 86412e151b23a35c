/*
 * Emits Unit on every click of one view through a listener that is also the subscription's
 * disposable; disposing removes the listener, and a later subscriber replaces an earlier one's
 * listener.
 */
package view.rx

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import threading.MainThreadCheck

internal class ClickObservable(
    private val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When the check fails, the observer is never subscribed and no listener is set.
        if (!MainThreadCheck.check(observer)) return
        val listener = ClickDisposable(view, observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ClickDisposable(private val view: View,
            private val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
