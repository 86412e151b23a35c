/*
 * Exposes a TextView's text as an observable backed by TextViewTextObservable.
 */
@file:JvmName("TextViewChangesKt")

package app.ui2

import android.widget.TextView
import app.observable.SingleValueObservable

fun TextView.textChanges(): SingleValueObservable<CharSequence> {
    return TextViewTextObservable(this)
}
