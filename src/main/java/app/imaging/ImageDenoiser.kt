/*
 * Clears dark content near the image edges by inpainting. denoise pads the source with a constant
 * border, then asks processPadded for a single-channel mask that covers the pixels outside a
 * rounded inner frame that the binarised image leaves dark. Photo.inpaint fills the masked pixels,
 * and the result is cropped back to the source size. preprocess binarises the image, drawFrame
 * paints the frame into it, and morphology plus bitwise_not turn it into the mask. Each
 * intermediate image is passed to tracker.track, after setInputSize has been given the padded
 * size.
 */
package app.imaging

import imaging.Tracker
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.opencv.photo.Photo

class ImageDenoiser {
    private val tracker = Tracker()
    fun denoise(src: Mat, strength: Double = 0.012): Mat {
        val padded = Mat()
        // The larger side scales the strength; for 1000x800 and 0.012 this gives 12.0, so the
        // margin is 6 and the padded image is 1012x812.
        val denoiseFactor = src.width().coerceAtLeast(src.height()) * strength
        val margin = (denoiseFactor * 0.5).toInt()
        Core.copyMakeBorder(src, padded, margin, margin, margin, margin, Core.BORDER_CONSTANT)
        tracker.setInputSize(padded.size())
        val confidence = processPadded(padded, denoiseFactor, margin.toDouble())
        val denoised = Mat()
        Photo.inpaint(padded, confidence, denoised, denoiseFactor, 1)
        // Starting the crop at (margin, margin) with the source size returns exactly the region
        // the source occupied before padding.
        val roi = Rect(Point(margin.toDouble(),margin.toDouble()), src.size())
        val croppedResult = Mat(denoised, roi).also {
            tracker.track(it::copyTo, Tracker.Entry.Type.TYPE_RESULT)
        }
        denoised.release()
        confidence.release()
        padded.release()
        return croppedResult
    }

    private fun processPadded(src: Mat, supression: Double, margin: Double, isToggle: Boolean = false): Mat {
        val preprocessed = preprocess(src)
        // The frame sits inside the padding by one extra suppression width; with margin 6 and
        // suppression 12, the frame spans (18,18) to (cols-18, rows-18) with corner radius 24.
        val offset = margin + supression
        drawFrame(preprocessed, Point(offset,  offset), Point(src.cols() - offset,  src.rows() - offset), (supression*2).toInt(), Scalar(255.0))
        // A small dilation (half the suppression) followed by a larger erosion (the full
        // suppression) widens the dark areas before inversion.
        Imgproc.dilate(preprocessed, preprocessed, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(supression * 0.5, supression * 0.5)))
        Imgproc.erode(preprocessed, preprocessed, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(supression, supression)))
        // isToggle is false by default, so the mask is inverted: frame and bright pixels become 0
        // and are left alone by inpaint.
        if (!isToggle) Core.bitwise_not(preprocessed, preprocessed)
        tracker.track(preprocessed::copyTo, Tracker.Entry.Type.TYPE_RESULT)
        return preprocessed
    }

    // Fills a rounded rectangle between the two corners: a circle at each corner plus two overlapping rectangles.
    private fun drawFrame(preprocessed: Mat, upperBound: Point, lowerBound: Point, offset: Int, color: Scalar){
            val scanColor = color
            Imgproc.circle(preprocessed, Point(upperBound.x + offset, upperBound.y + offset), offset, scanColor, -1)
            Imgproc.circle(preprocessed, Point(lowerBound.x - offset, lowerBound.y - offset), offset, scanColor, -1)
            Imgproc.circle(preprocessed, Point(lowerBound.x - offset, upperBound.y + offset), offset, scanColor, -1)
            Imgproc.circle(preprocessed, Point(upperBound.x + offset, lowerBound.y - offset), offset, scanColor, -1)
            Imgproc.rectangle(preprocessed, Point(upperBound.x + offset, upperBound.y), Point(lowerBound.x - offset, lowerBound.y), scanColor, -1)
            Imgproc.rectangle(preprocessed, Point(upperBound.x,  upperBound.y + offset), Point(lowerBound.x,  lowerBound.y - offset), scanColor, -1)
    }

    private fun preprocess(source: Mat): Mat {
        val walsh = Mat()
        Imgproc.cvtColor(source, walsh, 6)
        Imgproc.threshold(walsh, walsh, 128.0, 255.0, 8)
        tracker.track(walsh::copyTo, Tracker.Entry.Type.TYPE_RESULT)
        return walsh
    }
}
