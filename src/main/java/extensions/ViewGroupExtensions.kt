package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates [layoutRes] with [parent]'s layout params but does not attach it; the caller adds
 * the view where it belongs.
 */
fun inflateView(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

/**
 * Map.getOrDefault for every API level: the stored value when the key is present, else
 * [defaultValue].
 */
fun <K, V> Map<out K, V>.getOrDefaultCompat(key: K, defaultValue: V): V =
    if (containsKey(key)) get(key) as V else defaultValue
