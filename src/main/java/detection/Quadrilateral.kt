package detection

import org.opencv.core.Point

/**
 * Four corners of a detected document, in image pixels.
 */
class Quadrilateral(val corners: List<Point>) {

    fun points(): List<Point> = corners

    /**
     * The corners in reading order: top-left, top-right, bottom-right, bottom-left (the smallest
     * and largest x + y, then the largest and smallest x - y).
     */
    fun ordered(): Quadrilateral {
        if (corners.size != 4) return this
        val topLeft = corners.minBy { it.x + it.y }
        val bottomRight = corners.maxBy { it.x + it.y }
        val topRight = corners.maxBy { it.x - it.y }
        val bottomLeft = corners.minBy { it.x - it.y }
        return Quadrilateral(listOf(topLeft, topRight, bottomRight, bottomLeft))
    }
}
