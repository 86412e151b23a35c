package geometry

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.hypot

/** The inverse of this matrix, or null when it cannot be inverted. */
fun Matrix.invert(): Matrix? {
    val inverse = Matrix()
    return if (invert(inverse)) inverse else null
}

/** Whether this point lies within [radius] of [center]. */
fun PointF.isWithin(center: PointF, radius: Float): Boolean =
    hypot((x - center.x).toDouble(), (y - center.y).toDouble()) <= radius
