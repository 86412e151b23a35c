/*
 * Wraps Kotlin lambdas as RxJava 2 sources, so the lambda's work runs on the io scheduler and its
 * results arrive on the Android main thread. Each source is cold: the lambda runs once per
 * subscription, not when the factory is called. instance and from are only aliases, for the object
 * itself and for singleFromEmitter.
 */
package app.loans

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each factory wraps its callback and chains the same two scheduler calls:
 * AndroidSchedulers.mainThread() first, then Schedulers.io().
 */
object RxSchedulers {
    fun completableFromAction(action: () -> Unit): Completable {
        return Completable.fromAction {
            action()
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * T is bounded by Any because a Maybe cannot emit null.
     */
    fun <T : Any> maybeFromEmitter(onSubscribe: (MaybeEmitter<T>) -> Unit): Maybe<T> {
        return Maybe.create<T> {
            onSubscribe(it)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The lambda must call onComplete or onError itself, or subscribers stay subscribed until they
     * dispose.
     */
    fun <T> observableFromEmitter(onSubscribe: (ObservableEmitter<T>) -> Unit): Observable<T> {
        return Observable.create<T> {
            onSubscribe(it)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The lambda must signal exactly one onSuccess or onError, and an exception thrown inside it
     * is delivered as onError.
     */
    fun <T> singleFromEmitter(onSubscribe: (SingleEmitter<T>) -> Unit): Single<T> {
        return Single.create<T> {
            onSubscribe(it)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    fun completableFromEmitter(action: (CompletableEmitter) -> Unit): Completable {
        return Completable.create {
            action(it)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /** The same factories reached as RxSchedulers.instance. */
    val instance: RxSchedulers
        get() = this

    /** Another name for singleFromEmitter. */
    fun <T> from(onSubscribe: (SingleEmitter<T>) -> Unit): Single<T> = singleFromEmitter(onSubscribe)
}
