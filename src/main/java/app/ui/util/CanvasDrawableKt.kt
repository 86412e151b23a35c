package app.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? = loadDrawable(this, resId)

/**
 * The lazy is unsynchronized, so it should be read from one thread only.
 */
fun Context.lazyDrawable(@DrawableRes resId: Int): Lazy<Drawable?> =
    ValueUtils.createUnsynchronizedLazy { getDrawableCompat(resId) }

/**
 * requireContext runs on first read, so reading the lazy before the fragment is attached throws
 * IllegalStateException.
 */
fun Fragment.lazyFragmentDrawable(@DrawableRes resId: Int): Lazy<Drawable?> =
    ValueUtils.createUnsynchronizedLazy { requireContext().getDrawableCompat(resId) }

fun RecyclerView.ViewHolder.lazyHolderDrawable(@DrawableRes resId: Int): Lazy<Drawable?> =
    ValueUtils.createUnsynchronizedLazy { itemView.context.getDrawableCompat(resId) }

/**
 * Returns null when the resource cannot be loaded as a drawable.
 */
private fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

/**
 * Replaces any color filter already set on this drawable.
 */
fun Drawable.tintDrawable(@ColorInt color: Int, mode: BlendModeCompat) {
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
}

/**
 * Draw [points] as polyline on canvas.
 *
 * @param points points to draw as polyline
 * @param path path object to use to draw the polyline
 * @param paint paint instance to use
 * @param close if polyline should be connected back to its start point and closed
 */
fun Canvas.drawPolyline(path: Path, paint: Paint, close: Boolean, vararg points: PointF) {
    // With fewer than two points nothing is drawn, and path is left untouched.
    if (points.size < 2) return

    // Clears the caller's reusable path so earlier polylines don't accumulate.
    path.reset()
    path.moveTo(points.first().x, points.first().y)
    points.forEach { path.lineTo(it.x, it.y) }
    if (close) {
        path.close()
    }

    drawPath(path, paint)
}

/**
 * Transform this PointF.
 * Result is returned as a new PointF.
 */
fun PointF.mapPoint(transform: Matrix): PointF {
    val coordinates = floatArrayOf(x, y)
    // Maps in place, using the same array as source and destination. The receiver is not modified.
    transform.mapPoints(coordinates, coordinates)
    return PointF(coordinates[0], coordinates[1])
}
