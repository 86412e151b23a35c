package app.imaging

import org.opencv.core.Point

/**
 * Simple representation of corner points in OpenCV
 */
class Corners {
    /**
     * Always four points. deskew reads them as consecutive corners around the shape.
     */
    var corners : Array<Point> = arrayOf(Point(), Point(), Point(), Point())

    /** Takes the first four points given, in order; missing ones stay at the origin. */
    @JvmName("setCornerPoints")
    fun setCorners(vararg points: Point) {
        corners = Array(4) { i -> points.getOrNull(i)?.clone() ?: Point() }
    }
}
