package app.imaging

import org.opencv.core.CvType

/**
 * The pixel depths ScanProcessor works in: the page is taken to floating point for the
 * background subtraction (INPUT) and brought back to 8-bit afterwards (OUTPUT).
 */
object Interpolation {
    const val INPUT = CvType.CV_32F
    const val OUTPUT = CvType.CV_8U
}
