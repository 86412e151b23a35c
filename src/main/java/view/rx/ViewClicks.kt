@file:JvmName("ViewClicks")

package view.rx

import android.view.View
import io.reactivex.Observable

/**
 * Create an observable which emits on [this] each time it is clicked.
 *
 * *Warning:* The created observable keeps a strong reference to [this]. Unsubscribe
 * to free this reference.
 *
 * *Warning:* The created observable uses [View.setOnClickListener] to observe
 * clicks. Only one observable can be used for a view at a time.
 */
@get:JvmName("clicks")
val View.clicks: Observable<Unit>
    get() = ClickObservable(this)
