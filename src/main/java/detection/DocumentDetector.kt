package detection

import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Finds the outline of a sheet of paper in a camera frame or a photo: the largest convex
 * four-cornered contour of the frame's edges that covers a fair part of the image.
 */
class DocumentDetector() {

    val settings = DetectorConfig()

    @Volatile
    private var running = false

    /** Starts detecting; frames given before this return no outline. */
    fun start() {
        running = true
    }

    fun stop() {
        running = false
        settings.clearDebugImage()
    }

    /**
     * The document's corners in [image] (BGR, RGB or grey), or null when no outline is found.
     * [force] detects even when the detector has not been started (for single photos).
     */
    fun detect(image: Mat, force: Boolean = false): Quadrilateral? {
        if (!running && !force) return null
        if (image.empty()) return null

        // Work on a copy at most 500 pixels high; the result is scaled back.
        val scale = if (image.rows() > MAX_HEIGHT) MAX_HEIGHT.toDouble() / image.rows() else 1.0
        val small = Mat()
        Imgproc.resize(image, small, Size(image.cols() * scale, image.rows() * scale))

        val gray = Mat()
        when (small.channels()) {
            4 -> Imgproc.cvtColor(small, gray, Imgproc.COLOR_BGRA2GRAY)
            3 -> Imgproc.cvtColor(small, gray, Imgproc.COLOR_BGR2GRAY)
            else -> small.copyTo(gray)
        }
        Imgproc.GaussianBlur(gray, gray, Size(5.0, 5.0), 0.0)
        keepStep(DetectorConfig.Display.Mode.TYPE_GRAY, gray)

        val edges = Mat()
        Imgproc.Canny(gray, edges, 75.0, 200.0)
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(3.0, 3.0)))
        keepStep(DetectorConfig.Display.Mode.TYPE_EDGES, edges)

        val contours = mutableListOf<MatOfPoint>()
        val hierarchy = Mat()
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)

        val minArea = small.rows() * small.cols() * MIN_AREA_FRACTION
        var best: Quadrilateral? = null
        var bestArea = 0.0
        for (contour in contours) {
            val area = Imgproc.contourArea(contour)
            if (area < minArea || area <= bestArea) continue
            val curve = MatOfPoint2f(*contour.toArray())
            val approx = MatOfPoint2f()
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true)
            val points = approx.toArray()
            val convex = points.size == 4 && MatOfPoint(*points).let { candidate ->
                val result = Imgproc.isContourConvex(candidate)
                candidate.release()
                result
            }
            if (convex) {
                best = Quadrilateral(points.map { org.opencv.core.Point(it.x / scale, it.y / scale) })
                bestArea = area
            }
            curve.release()
            approx.release()
        }

        contours.forEach { it.release() }
        hierarchy.release()
        edges.release()
        gray.release()
        small.release()
        return best?.ordered()
    }

    private fun keepStep(step: DetectorConfig.Display.Mode, image: Mat) {
        // The preview shows the step its display mode names.
        if (settings.mode == step) settings.setDebugImage(image.clone())
    }

    companion object {
        private const val MAX_HEIGHT = 500
        private const val MIN_AREA_FRACTION = 0.2
    }
}
