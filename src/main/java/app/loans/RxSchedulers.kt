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
 * AndroidSchedulers.mainThread() first, then Schedulers.b().
 */
object RxSchedulers {
    /**
     * The action gets no emitter, unlike completableFromEmitter.
     */
    fun completableFromAction(action: () -> Unit): Completable {
        return Completable.o {
            action()
        }.r(AndroidSchedulers.mainThread())
                .v(Schedulers.b())
    }

    fun maybeFromEmitter(onSubscribe: (MaybeEmitter<Any>) -> Unit): Maybe<Any> {
        return Maybe.create<Any> {
            onSubscribe(it)
        }.s(AndroidSchedulers.mainThread())
                .x(Schedulers.b())
    }

    /**
     * The Any? type parameter lets callers declare nullable item types.
     */
    fun observableFromEmitter(onSubscribe: (ObservableEmitter<Any?>) -> Unit): Observable<Any?> {
        return Observable.create<Any?> {
            onSubscribe(it)
        }.F(AndroidSchedulers.mainThread())
                .P(Schedulers.b())
    }

    fun singleFromEmitter(onSubscribe: (SingleEmitter<Any?>) -> Unit): Single<Any?> {
        return Single.create<Any?> {
            onSubscribe(it)
        }.o(AndroidSchedulers.mainThread())
                .s(Schedulers.b())
    }

    /**
     * The callback receives the emitter and must signal completion or error itself.
     */
    fun completableFromEmitter(action: (CompletableEmitter) -> Unit): Completable {
        return Completable.create {
            action(it)
        }.r(AndroidSchedulers.mainThread())
                .v(Schedulers.b())
    }
}
