/*
 * Rx helpers. Each tag function returns its receiver unchanged and ignores tag and message. The
 * apply functions compose the scheduler transformers from CompletableSchedulers, MaybeSchedulers
 * and ObservableSchedulers.
 */
package app.ui.util

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun Completable.tagCompletable(tag: String, message: String) = this

fun <T : Any> Single<T>.tagSingle(tag: String, message: String) = this

fun <T : Any> Observable<T>.tagObservableAlt(tag: String, message: String) = this

fun <T : Any> Observable<T>.tagObservable(tag: String, message: String) = this

fun <T : Any> Maybe<T>.tagMaybe(tag: String, message: String) = this

/**
 * null becomes an empty Maybe; any other value is emitted once.
 */
fun <T> T?.maybeOf(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

fun Completable.applySchedulersCompletable(): Completable = compose(CompletableSchedulers.schedulers)

fun <T : Any> Maybe<T>.applySchedulersMaybe(): Maybe<T> = compose(MaybeSchedulers.getMaybeIoToMain())

fun <T : Any> Maybe<T>.applyMaybeTransformerAlt(): Maybe<T> = compose(MaybeSchedulers.getMaybeMainToMain())

fun <T : Any> Observable<T>.applySchedulersObservable(): Observable<T> =
    compose(ObservableSchedulers.getObservableIoToMain())
