/*
 * Wraps a Completable so it subscribes on computationScheduler and delivers results on
 * mainScheduler, both taken from SchedulerProvider, as a reusable transformer.
 */
package app.ui.util

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

object CompletableSchedulers : SchedulerProvider() {
    private fun applySchedulers(source: Completable): CompletableSource {
        return source
            .subscribeOn(computationScheduler)
            .observeOn(mainScheduler)
    }

    val schedulers: CompletableTransformer
        get() = CompletableTransformer { applySchedulers(it) }
}
