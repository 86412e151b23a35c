/*
 * Turns a TextView's text into an observable: produceValue reads the current text, and prepare
 * hooks a watcher that forwards each change until disposed.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.observable.SingleValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class TextViewTextObservable(private val view: TextView) : SingleValueObservable<CharSequence>() {

    override fun produceValue(): CharSequence = view.text

    override fun prepare(observer: Observer<in CharSequence>) {
        val listener = Listener(view, observer)
        // The listener goes to onSubscribe first, so the observer can dispose it, which removes
        // the watcher through onDispose.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    private class Listener(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {


        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The check drops changes that arrive after disposal.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() = view.removeTextChangedListener(this)

    }

}
