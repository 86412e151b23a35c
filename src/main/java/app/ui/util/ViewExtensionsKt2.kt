/*
 * Null-tolerant visibility helpers plus elevation and drawable setters. hide uses GONE, which
 * frees layout space, while makeInvisible keeps it. toggleVisibility treats INVISIBLE like GONE,
 * makes either one visible, and returns the new state.
 */
package app.ui.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView

fun View?.hide() {
    this?.let { it.visibility = View.GONE }
}

fun View?.makeInvisible() {
    this?.let { it.visibility = View.INVISIBLE }
}

fun View.setLowElevation() {
    elevation = 6F.dpToPx(resources)
}

fun CardView.setLowCardElevation() {
    cardElevation = 6F.dpToPx(resources)
}

fun ImageView.setDrawableRes(@DrawableRes drawableRes: Int) {
    setImageDrawable(context.getDrawable(drawableRes))
}

fun View?.show() {
    this?.let { it.visibility = View.VISIBLE }
}

fun View.toggleVisibility(): Boolean {
    if (visibility == View.VISIBLE) {
        hide()
    } else {
        show()
    }
    return visibility == View.VISIBLE
}
