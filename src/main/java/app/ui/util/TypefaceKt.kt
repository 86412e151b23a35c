/*
 * Loads font resources as a Typeface through ResourcesCompat, either directly from a Context or
 * for an Activity wrapped in a Lazy from ValueUtils.createUnsynchronizedLazy.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun Context.getTypeface(@FontRes resId: Int): Typeface? {
    return loadTypeface(this, resId)
}

fun Activity.lazyTypeface(@FontRes resId: Int): Lazy<Typeface?> =
    ValueUtils.createUnsynchronizedLazy {
        getTypeface(resId)
    }

private fun loadTypeface(context: Context, @FontRes resId: Int): Typeface? {
    return ResourcesCompat.getFont(context, resId)
}
