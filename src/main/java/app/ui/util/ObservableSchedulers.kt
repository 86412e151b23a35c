package app.ui.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object ObservableSchedulers : SchedulerProvider() {

    fun <T : Any> getObservableIoToMain(): ObservableTransformer<T, T> = ObservableTransformer(::ioToMainObservable)

    /**
     * Both subscription and delivery use the main thread. No io scheduler is involved.
     */
    private fun <T : Any> ioToMainObservable(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(mainScheduler).observeOn(mainScheduler)
}
