/*
 * Provides transformers for compose that set where a Maybe subscribes and where it emits. The io
 * variant subscribes on the io scheduler and delivers on the Android main thread; the other keeps
 * both on main.
 */
package app.ui.util

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

object MaybeSchedulers : SchedulerProvider() {

    fun <T : Any> getMaybeIoToMain(): MaybeTransformer<T, T> = MaybeTransformer(::ioToMainMaybe)

    fun <T : Any> getMaybeMainToMain(): MaybeTransformer<T, T> = MaybeTransformer(::mainToMainMaybe)

    private fun <T : Any> ioToMainMaybe(upstream: Maybe<T>): MaybeSource<T> =
        upstream.subscribeOn(ioScheduler).observeOn(mainScheduler)

    private fun <T : Any> mainToMainMaybe(upstream: Maybe<T>): MaybeSource<T> =
        upstream.subscribeOn(mainScheduler).observeOn(mainScheduler)
}
