/*
 * Turns clicks into a stream that passes the first click of each 300 ms window to handler; callers
 * dispose the returned subscription.
 */
package app.ui.util

import android.view.View
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import view.rx.ViewObservables

fun View.debounceClicks(handler: () -> Unit): Disposable = ViewObservables.observe(this)
    .throttleFirst(300L, TimeUnit.MILLISECONDS)
    .subscribe { handler() }
