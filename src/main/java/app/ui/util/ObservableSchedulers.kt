package app.ui.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

object ObservableSchedulers : SchedulerProvider() {

    fun <T : Any> getObservableIoToMain(): ObservableTransformer<T, T> = ObservableTransformer(::ioToMainObservable)

    /**
     * Subscription uses the io scheduler and delivery uses the main thread.
     */
    private fun <T : Any> ioToMainObservable(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(mainScheduler)
}
