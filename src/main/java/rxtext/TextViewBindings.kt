package rxtext

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/**
 * The view's text, first as it is now and then after every change.
 */
fun TextView.bindTextView(): Observable<CharSequence> = textChanges()
