/*
 * Straightens a photographed page in an OpenCV Mat, given four corner points. deskew takes the
 * angle of the longest corner-to-corner edge, rotates the image by it with rotateImage, and maps
 * the corners into the rotated frame with 3x3 row-vector matrices. It then solves a homography
 * from those corners to their bounding box, warps, and crops to the box. Last, it turns the result
 * by the edge angle rounded to a multiple of 90. The matrix helpers write their product back into
 * their first argument, so the same array is changed by each chained call.
 */
package app.imaging

import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class PerspectiveCorrector(openCVLoaderUtil: OpenCvLoader) {

    /**
     * Loads the native OpenCV library before any Mat is created by the methods below.
     */
    init {
        openCVLoaderUtil.load()
    }

    /**
     * Holds one side of the corner quadrilateral; deskew uses only start, end, angle and score,
     * with score holding the edge length.
     */
    inner class Edge {
        var start: Point = Point()
        var end: Point = Point()
        var angle: Float = -1f
        var length: Float = -1f
        var score: Float = -1f
    }


    /**
     * A vertical edge gets 90 without dividing, since equal x would make the slope infinite.
     */
    private fun computeAngle(edge: Edge): Float {

        if (edge.end.x == edge.start.x)
            return 90.0f

        val ratio = (edge.end.y - edge.start.y).toFloat() / (edge.end.x - edge.start.x).toFloat()
        // Floors the degrees, so 44.9 becomes 44.
        var angle = Math.floor(Math.atan(ratio.toDouble()) * 180 / Math.PI).toFloat()

        // Moves negative slopes into the upper half so results fall in [0, 180): start (0,0) to
        // end (10,-10) gives ratio -1, atan -45, then 135.
        if (ratio < 0) {
            angle += 180
        }
        return angle
    }

    /**
     * Starts from the identity and puts the shift in row 2, the row-vector convention where a
     * point [x y 1] is multiplied on the left.
     */
    private fun translate(m1: Array<DoubleArray>, deltaX: Int, deltaY: Int): Array<DoubleArray> {

        val delta = Array(3, { DoubleArray(3, { 0.0 }) })

        for (i in 0 until 3)
            delta[i][i] = 1.0

        delta[2][0] = deltaX.toDouble()
        delta[2][1] = deltaY.toDouble()

        // The result is written into m1 and m1 is returned, so callers get their own matrix back,
        // changed.
        return multiplyMatrices(m1, delta)
    }


    // Solves the 8x8 linear system for the perspective transform that maps p onto pPrime
    private fun computeHomography(p : Array<Point>, pPrime: Array<Point>): Mat {
        val retval = Mat(3, 3, CvType.CV_64FC1)
        val h = Mat(8, 1, CvType.CV_64FC1)
        val a = Array<DoubleArray>(8) { DoubleArray(8) }
        val b: DoubleArray = DoubleArray(8)


        // Sets up the eight-unknown system with h33 fixed at 1: row i is the x equation and row
        // i+4 the y equation for point pair i, so both arrays need at least four points.
        for (i in 0 until 4)
        {
            a[i][0] = p[i].x
            a[i+4][3] = p[i].x

            a[i][1] = p[i].y
            a[i+4][4] = p[i].y

            a[i][2] = 1.0
            a[i+4][5] = 1.0

            a[i+4][0] = 0.0
            a[i+4][1] = 0.0
            a[i+4][2] = 0.0
            a[i][3] = 0.0
            a[i][4] = 0.0
            a[i][5] = 0.0
            // The minus terms move the denominator (h7*x + h8*y + 1) of the projective map to the
            // left side.
            a[i][6] = -p[i].x * pPrime[i].x
            a[i][7] = -p[i].y * pPrime[i].x
            a[i + 4][6] = -p[i].x * pPrime[i].y
            a[i + 4][7] = -p[i].y * pPrime[i].y

            b[i] = pPrime[i].x
            b[i + 4] = pPrime[i].y
        }

        val amat = Mat(8, 8, CvType.CV_64FC1)
        val bmat = Mat(8, 1, CvType.CV_64FC1)

        for (i in 0 until 8) {

            for (j in 0 until 8) {
                amat.put(i, j, a[i][j])
            }

            bmat.put(i, 0, b[i])
        }

        // Uses SVD, so a system that is singular or nearly so still gets a least-squares answer
        // rather than failing.
        Core.solve(amat, bmat, h, Core.DECOMP_SVD)

        // Lays h0..h7 into the 3x3 matrix row by row; each get returns a one-element array that is
        // spread into put.
        retval.put(0, 0, *h.get(0, 0).map { d -> d}.toDoubleArray())
        retval.put(0, 1, *h.get(1, 0).map { d -> d}.toDoubleArray())
        retval.put(0, 2, *h.get(2, 0).map { d -> d}.toDoubleArray())
        retval.put(1, 0, *h.get(3, 0).map { d -> d}.toDoubleArray())
        retval.put(1, 1, *h.get(4, 0).map { d -> d}.toDoubleArray())
        retval.put(1, 2, *h.get(5, 0).map { d -> d}.toDoubleArray())
        retval.put(2, 0, *h.get(6, 0).map { d -> d}.toDoubleArray())
        retval.put(2, 1, *h.get(7, 0).map { d -> d}.toDoubleArray())
        retval.put(2, 2, 1.0)

        amat.release()
        bmat.release()
        h.release()

        return retval
    }


    /**
     * Rotation block in row-vector form, applied after whatever m1 already holds; the angle is in
     * degrees.
     */
    private fun rotateMatrix(m1: Array<DoubleArray>, angle: Double): Array<DoubleArray> {

        val g = angle * Math.PI / 180.0

        val sinTheta = Math.sin(g)
        val cosTheta = Math.cos(g)

        val rotation = Array(3, { DoubleArray(3, { 0.0 }) })

        rotation[0][0] = cosTheta
        rotation[0][1] = sinTheta
        rotation[0][2] = 0.0

        rotation[1][0] = -sinTheta
        rotation[1][1] = cosTheta
        rotation[1][2] = 0.0

        rotation[2][0] = 0.0
        rotation[2][1] = 0.0
        rotation[2][2] = 1.0

        return multiplyMatrices(m1, rotation)
    }

    private fun edgeLength(edge: Edge): Float {
        return Math.sqrt(((edge.start.x - edge.end.x))*(edge.start.x - edge.end.x)
                + (edge.start.y - edge.end.y)*(edge.start.y - edge.end.y))
                .toFloat()
    }


    /**
     * Writes the product back into m1 through a temporary, because filling m1 while still reading
     * it would corrupt the sum.
     */
    private fun multiplyMatrices(m1: Array<DoubleArray>, m2: Array<DoubleArray>): Array<DoubleArray> {

        val newMatrix = Array(3, { DoubleArray(3, { 0.0 }) })

        for (i in 0 until 3)
            for (j in 0 until 3)
                for (r in 0 until 3)
                    newMatrix[i][j] += m1[i][r] * m2[r][j]

        for (i in 0 until 3)
            for (j in 0 until 3)
                m1[i][j] = newMatrix[i][j]

        return m1
    }


    // Builds the target box and, for each of its corners, picks the nearest source corner (Manhattan distance)
    private fun matchCorners(corners: Array<Point>, cornersPrime: Array<Point>, x1: Int, y1: Int, x2: Int, y2: Int): Array<Point>
    {
        // Box corner order is (x2,y1), (x1,y2), (x2,y2), (x1,y1); the homography pairs
        // cornersPrime with this order by index.
        val box = arrayOf(
                Point(x2.toDouble(), y1.toDouble()),
                Point(x1.toDouble(), y2.toDouble()),
                Point(x2.toDouble(), y2.toDouble()),
                Point(x1.toDouble(), y1.toDouble())
        )

        var d : Float
        var index : Int

        // Each box corner picks its source corner on its own; with strict greater-than, ties keep
        // the lower index.
        for (b in 0 until 4) {

            d = ((Math.abs(corners[0].x - box[b].x) + Math.abs(corners[0].y - box[b].y)).toFloat())
            index = 0

            for (t in 1 until 4)
            {
                if (d > ((Math.abs(corners[t].x - box[b].x) + Math.abs(corners[t].y - box[b].y)).toFloat()))
                {
                    d = ((Math.abs(corners[t].x - box[b].x) + Math.abs(corners[t].y - box[b].y)).toFloat())
                    index = t
                }
            }

            cornersPrime[b] = corners[index]
        }

        return box
    }


    /**
     * Works on a copy of img; the returned Mat is new, and img is left unreleased for the caller.
     */
    fun deskew(img: Mat, extremePoints: Corners): Mat {

        val det = Mat(img.size(), img.type())
        img.copyTo(det)

        val edges = arrayOf(Edge(), Edge(), Edge(), Edge())

        // Edge i runs from corner i to corner (i+1) mod 4, so the four edges close the
        // quadrilateral.
        for (i in 0 until 4) {

            val e = Edge()
            e.start = extremePoints.corners[i]
            e.end = extremePoints.corners[((i + 1) % 4)]
            e.angle = computeAngle(e)
            e.score = edgeLength(e)

            edges[i] = e
        }

        // edges.each begin
        var max : Float = edges[0].score
        var maxIndex = 0

        for (i in 0 until 4) {

            if (edges[i].score > max)
            {
                max = edges[i].score
                maxIndex = i
            }
        }
        // edges.each end


        val other = arrayOf(
                doubleArrayOf(1.0, 0.0, 0.0),
                doubleArrayOf(0.0, 1.0, 0.0),
                doubleArrayOf(0.0, 0.0, 1.0)
        )

        val origWidth = det.cols()
        val origHeight = det.rows()

        // The image is rotated by the longest edge's angle, measured by computeAngle.
        val deskewDelta = edges[maxIndex].angle
        val deskewImage = rotateImage(det, deskewDelta.toDouble())

        // After translate then rotate, row 0 is [cos, sin, 0], since translate only fills row 2.
        val rotationMatrix = rotateMatrix(translate(other, -origWidth / 2, -origHeight / 2), -deskewDelta.toDouble())
        // Bounding size of the rotated image: for 400x300 at 90 degrees, cos is about 0 and sin is
        // 1, giving width 300 and height 400.
        val width = (Math.abs((origWidth.toDouble() * rotationMatrix[0][0])) + Math.abs((origHeight.toDouble() * rotationMatrix[0][1]))).toInt()
        val height = (Math.abs((origHeight.toDouble() * rotationMatrix[0][0])) + Math.abs((origWidth.toDouble() * rotationMatrix[0][1]))).toInt()

        // Returns rotationMatrix itself, changed, so delta and rotationMatrix are the same array
        // from here on.
        val delta = translate(rotationMatrix, width / 2, height / 2)

        val x2 = width - 1
        val y2 = height - 1

        val corners = Array<Point>(4, {Point()})
        val cornersPrime = Array<Point>(4, {Point()})

        // Minimums start at the far edge and maximums at 0, so the loop can only shrink or grow
        // them toward the true bounds.
        var x1 = x2
        var y1 = y2
        var x2Prime = 0
        var y2Prime = 0

        for (i in 0 until 4) {

            val tmp = Point()
            val c = extremePoints.corners[i]

            // Maps each corner as the row vector [x y 1] times delta into the rotated image's
            // frame.
            tmp.x = c.x * delta[0][0] + c.y * delta[1][0] + delta[2][0]
            tmp.y = c.x * delta[0][1] + c.y * delta[1][1] + delta[2][1]

            if (tmp.x > x2Prime) x2Prime = tmp.x.toInt()
            if (tmp.x < x1) x1 = tmp.x.toInt()

            if (tmp.y > y2Prime) y2Prime = tmp.y.toInt()
            if (tmp.y < y1) y1 = tmp.y.toInt()

            corners[i] = tmp
        }

        // Clamps the box to the rotated image so the crop Rect stays inside it.
        if (x1 < 0) x1 = 0
        if (y1 < 0) y1 = 0

        if (x2Prime > deskewImage.width()) x2Prime = deskewImage.width()
        if (y2Prime > deskewImage.height()) y2Prime = deskewImage.height()

        val unwarped_box = Rect(x1, y1, x2Prime - x1, y2Prime - y1)

        val newBox = matchCorners(corners, cornersPrime, x1, y1, x2Prime, y2Prime)

        val accurateTransform = Mat(3, 3, CvType.CV_64F)

        // Maps the matched source corners onto the axis-aligned box, which undoes the remaining
        // perspective skew.
        val temp = computeHomography(cornersPrime, newBox)

        temp.convertTo(accurateTransform, accurateTransform.type())

        val warpedImage = Mat(Size(width.toDouble(), height.toDouble()), deskewImage.type())

        Imgproc.warpPerspective(deskewImage, warpedImage, accurateTransform, warpedImage.size())

        // Crops the warped image to the corner bounding box.
        val clone = Mat(warpedImage, unwarped_box)

        warpedImage.release()
        det.release()
        accurateTransform.release()
        deskewImage.release()

        // Turns the page back by the edge angle rounded to 90: an angle of 44 rounds to 0, 46 to
        // 90, and 135 to 180.
        return rotateImage(clone, (-Companion.roundToMultiple(edges[maxIndex].angle.toDouble(), 90)))
    }

    fun rotateImage(source: Mat, angle : Double): Mat {

        val other = arrayOf(
                doubleArrayOf(1.0, 0.0, 0.0),
                doubleArrayOf(0.0, 1.0, 0.0),
                doubleArrayOf(0.0, 0.0, 1.0)
        )

        val origWidth = source.width()
        val origHeight = source.height()

        // Here the centring shift uses +origHeight/2, and the shift back below uses -(height/2).
        val rotationMatrix = rotateMatrix(translate(other, -origWidth / 2, origHeight / 2), angle)
        // Uses the same |w cos| + |h sin| bounding size as deskew, so a 90 degree turn swaps width
        // and height.
        val width = (Math.abs((origWidth.toDouble() * rotationMatrix[0][0])) + Math.abs((origHeight.toDouble() * rotationMatrix[0][1]))).toInt()
        val height = (Math.abs((origHeight.toDouble() * rotationMatrix[0][0])) + Math.abs((origWidth.toDouble() * rotationMatrix[0][1]))).toInt()

        val deltaJava = translate(rotationMatrix, width / 2, -(height / 2))

        // Builds warpAffine's 2x3 matrix from the 3x3, taking the translation from row 2.
        val imageWarpMat = Mat(2, 3, CvType.CV_64F)
        imageWarpMat.put(0, 0, deltaJava[0][0])
        imageWarpMat.put(0, 1, deltaJava[0][1])
        imageWarpMat.put(0, 2, deltaJava[2][0])
        imageWarpMat.put(1, 0, deltaJava[1][0])
        imageWarpMat.put(1, 1, deltaJava[1][1])
        // The y translation is negated, to match the sign of the two shifts above.
        imageWarpMat.put(1, 2, -(deltaJava[2][1]))

        val imageWarpSize = Size(width.toDouble(), height.toDouble())

        val processedImage = Mat(imageWarpSize, source.type())

        Imgproc.warpAffine(source, processedImage, imageWarpMat, imageWarpSize)
        imageWarpMat.release()

        return processedImage
    }

    companion object {
        fun roundToMultiple(value: Double, multiple: Int): Double {
            // Rounds to the nearest multiple, with halves going up: 45 with multiple 90 gives
            // floor(90/90)*90 = 90.
            val ans = Math.floor(((value + multiple / 2.0) / multiple)) * multiple
            return ans
        }
    }
}
