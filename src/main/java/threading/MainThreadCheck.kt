package threading

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object MainThreadCheck {
    /**
     * True on the main thread. Elsewhere [observer] gets an empty subscription and an error, and
     * the result is false.
     */
    @JvmStatic
    fun check(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
