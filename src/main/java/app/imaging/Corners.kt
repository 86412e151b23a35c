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
}
