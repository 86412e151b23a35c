package app.imaging

import app.debug.ScanImageRecorder
import app.imaging.Interpolation
import app.imaging.KernelSize
import kotlin.math.min
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class ScanProcessor {

    private val scanCache: ScanImageRecorder = ScanImageRecorder()

    /** Flattens the background of a scanned page and returns the processed image. */
    fun enhanceScan(src: Mat): Mat {
        val gray = Mat()
        val background = Mat()

        // Step 1: Copy the source and convert it
        src.copyTo(gray)
        gray.convertTo(gray, Interpolation.INPUT)

        // Step 2: Estimate background with a large blur
        val bgbl = Mat()
        gray.copyTo(bgbl)
        gray.copyTo(background)

        // Computed but not used; the kernel size below is fixed
        val radiusParity = (min(src.width(), src.height()) * 0.1).toInt() % 2

        Imgproc.GaussianBlur(gray, gray, KernelSize(151.0, 151.0), 0.0)

        // Step 3: Subtract background
        Core.subtract(background, gray, bgbl)

        // Step 4: Shift intensities
        bgbl.convertTo(bgbl, -1, 1.0, 128.0)

        // Step 5: Stretch contrast
        val binary = bgbl
        // binary is the same Mat object as bgbl, not a copy, so this step rewrites it in place.
        // The Mat returned below is bgbl itself.
        bgbl.convertTo(binary, -1, 2.0, 0.0)

        // Release intermediate mats
        gray.release()
        background.release()

        binary.convertTo(binary, Interpolation.OUTPUT)
        scanCache.record(
            { m: Mat -> binary.copyTo(m) },
            ScanImageRecorder.Stage.ImageType.TYPE_RESULT
        )

        return binary
    }
}
