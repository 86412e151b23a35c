package app.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toPublisher
import io.reactivex.Observable

/**
 * This re-emits the latest value of a [MutableLiveData] instance, if it has one, so that its
 * observers receive it again.
 *
 * @receiver [MutableLiveData]
 */
fun <T> MutableLiveData<T>.reemitValue() {
    // A null value is never re-emitted.
    value?.also { postOrSetValue(it) }
}

/**
 * This is a LiveData extension function that allows you to observe a [LiveData] object once it's
 * updated. It's similar to [LiveData.observe], but instead it allows you to stop observing this
 * [LiveData] object after the first value has been published.
 *
 * @receiver [LiveData]
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) = observe(
        lifecycleOwner,
        object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                // The wrapper removes itself after the first delivery. A value already held when
                // observing starts counts as that first value.
                removeObserver(this)
            }
        }
)

/**
 * Sets the value of the [MutableLiveData] object from another thread or the main thread.
 * On the main thread the value is set directly, otherwise it is posted.
 * @receiver [MutableLiveData]
 */
infix fun <T> MutableLiveData<T>.postOrSetValue(value: T) = if (isMainThread) {
    // setValue notifies observers at once. postValue delivers later on the main thread, and
    // several posts before then keep only the last.
    setValue(value)
} else {
    postValue(value)
}

/**
 * This will set the value of a [MutableLiveData] object iff it's a different value.
 * @see [postOrSetValue], [LiveData], [MutableLiveData]
 */
infix fun <T> MutableLiveData<T>.setValueIfChanged(value: T) = this.value.let {
    // The comparison uses equals. An unset value reads as null, so passing null then changes
    // nothing.
    if (it != value)
        this postOrSetValue value
}

/**
 * Converts a [LiveData] object into an [Observable] object. You will need
 * to supply the lifecycle owner (activity or fragment) to provide the observer
 * with the current lifecycle state so it can handle unsubscribing from the [LiveData]
 * stream. A null [LiveData] gives an empty [Observable].
 *
 * @see [LiveData.observe]
 */
fun <T> LiveData<T>?.toObservable(lifecycleOwner: LifecycleOwner): Observable<T> {
    // A null receiver gives an Observable that completes at once without items.
    return if (this == null) {
        Observable.empty()
    } else Observable.fromPublisher(
            this.toPublisher(
                    lifecycleOwner
            )
    )
}
