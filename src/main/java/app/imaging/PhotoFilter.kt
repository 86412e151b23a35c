/*
 * Applies one of three adjustments to an OpenCV Mat, picked by an integer type and scaled by a
 * 0–100 factor that applyFilter turns into a 0–1 strength. Type 1 scales pixel values and swaps
 * the red and blue channels. Type 2 does the same and then reduces to one gray channel. Type 3
 * runs the scan processor, converts to gray and remaps brightness through a 256-entry curve from
 * buildCurveLut.
 */
package app.imaging

import kotlin.math.roundToInt
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.MatOfInt

class PhotoFilter(private val shadowRemover: ScanProcessor, private val openCVLoaderUtil: OpenCvLoader) {
    /**
     * Higher strength lowers the curve's middle point and brightens midtones. Strength 0.75 gives
     * gamma 0.25, so input 64 maps to 128 and input 32 maps to 64. Strength 0.5 leaves values
     * unchanged.
     */
    private fun applyShadowFilter(mat: Mat, strength: Double): Mat {
        val outputmat =  shadowRemover.enhanceScan(mat)
        Imgproc.cvtColor (outputmat, outputmat, Imgproc.COLOR_BGR2GRAY)

        val lookUpTable: Mat = buildCurveLut(0.0, gamma = 1 - strength)
        Core.LUT(outputmat, lookUpTable, outputmat)
        return outputmat
    }

    private fun applyContrast(mat: Mat, strength: Double): Mat {
        val outputmat = Mat()
        // Gain runs from 0.25 at strength 0, through 1.0 at 0.5, to 1.75 at 1. Depth -1 keeps the
        // input type, so 8-bit results clip at 255.
        mat.convertTo (outputmat, -1, 0.25 + 1.5 * strength);
        Imgproc.cvtColor (outputmat, outputmat, Imgproc.COLOR_BGR2RGB)
        return outputmat
    }

    private fun applyEnhancedGray (mat :Mat, strength: Double) : Mat{
        val outputmat = applyContrast(mat, strength)
        Imgproc.cvtColor (outputmat, outputmat, Imgproc.COLOR_BGR2GRAY)
        return outputmat
    }

    /**
     * Builds a piecewise-linear curve through five control points, with one entry per input value;
     * with the defaults every input maps to itself. The last x is forced to 256 so that the final
     * segment covers input 255. Each segment adds xb - xa entries, giving 256 in total while the x
     * points are non-decreasing, as Core.LUT needs. Empty segments never reach the integer
     * division.
     */
    fun buildCurveLut(
        black: Double = 0.0, gamma: Double = 0.5, white: Double = 1.0,
        outBlack: Double = 0.0, outWhite: Double = 1.0
    ): Mat {
        val xps = arrayOf(0.0, black, gamma, white, 1.0).map {
            (it * 255).roundToInt()
        }.toMutableList()
        xps[xps.size - 1] = 256
        val yps = arrayOf(
            outBlack, outBlack, outBlack + (outWhite - outBlack) / 2.0, outWhite, outWhite
        ).map {
            (it * 255).roundToInt()
        }


        val ys = ArrayList<Int>()
        xps.size
        yps.size
        for (k in 1 until xps.size) {
            val xa = xps[k - 1]
            val xb = xps[k]
            val ya = yps[k - 1]
            val yb = yps[k]
            for (x in xa until xb) {
                val y = ya + (x - xa) * (yb - ya) / (xb - xa)
                ys.add(y)
            }
        }

        val lut = MatOfInt(*ys.toIntArray())
        lut.convertTo(lut, CvType.CV_8UC1)

        return lut
    }

    /**
     * @param filterFactor [0 - 100]
     */
    fun applyFilter(filterFactor: Double, filterType: Int, mat: Mat): Mat {

        require(filterFactor in 0.0..100.0) { "FilterFactor must be in the range [0.0, 1.0]" }

        // A factor of 40 gives strength 0.4.
        val strength = (filterFactor - 0) / 100.0
        val sign = when {
            0.0 < strength -> -1
            0.0 == strength -> 0
            else -> 1
        }
        val resulting = when(filterType){
            1 -> applyContrast(mat, strength)
            2 -> applyEnhancedGray(mat, strength)
            3 -> applyShadowFilter(mat, strength)
            else -> throw IllegalArgumentException("Filter type '$filterType' not implemented")
        }
        return resulting
    }

    companion object {
        const val DEFAULT_STRENGTH = 8
    }
}
