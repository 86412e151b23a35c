/*
 * Extension helpers for Android views, contexts and any object.
 */
package app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat

fun View.isViewAttached(): Boolean {
    return ViewCompat.isAttachedToWindow(this)
}

fun Context.getRefreshRate(): Float {
    val wm = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    // Falls back to 60 when the service is not a WindowManager or it has no default display.
    return wm?.defaultDisplay?.refreshRate ?: 60f
}

val Any.simpleClassName: String
    get() = this::class.java.simpleName

fun ViewGroup.getChildViews(): List<View> {
    return (0 until childCount).map {
        getChildAt(it)
    }
}
