package com.ortiz.touchview

// Stand-in for the TouchImageView library, which no registry serves: an ImageView that fits its image and
// lets the user pinch to zoom (between minZoom and maxZoom) and drag to pan.

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var minZoom = 1f
    var maxZoom = 3f
    var currentZoom = 1f
        private set

    private val zoomMatrix = Matrix()
    private val last = PointF()
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentZoom * detector.scaleFactor).coerceIn(minZoom, maxZoom)
            val factor = target / currentZoom
            currentZoom = target
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    // Taps go through a GestureDetector so a caller can listen for single and double taps.
    private val tapDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())

    /**
     * A double tap does nothing unless a listener is set here, unlike TouchImageView, which zooms
     * on a double tap by default.
     */
    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener?) {
        tapDetector.setOnDoubleTapListener(listener)
    }

    fun isZoomed(): Boolean = currentZoom != 1f

    fun setZoom(scale: Float) {
        currentZoom = scale.coerceIn(minZoom, maxZoom)
        zoomMatrix.setScale(currentZoom, currentZoom, width / 2f, height / 2f)
        applyZoom()
    }

    fun resetZoom() = setZoom(1f)

    private fun applyZoom() {
        val drawable = drawable ?: return
        if (width == 0 || height == 0) return
        val fit = Matrix().apply {
            val scale = minOf(width.toFloat() / drawable.intrinsicWidth, height.toFloat() / drawable.intrinsicHeight)
            setScale(scale, scale)
            postTranslate((width - drawable.intrinsicWidth * scale) / 2f, (height - drawable.intrinsicHeight * scale) / 2f)
            postConcat(zoomMatrix)
        }
        scaleType = ScaleType.MATRIX
        imageMatrix = fit
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> last.set(event.x, event.y)
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && isZoomed()) {
                // Panning is not clamped, so the image can be dragged past its edges, unlike
                // TouchImageView, which keeps it inside the view.
                zoomMatrix.postTranslate(event.x - last.x, event.y - last.y)
                last.set(event.x, event.y)
                applyZoom()
            }
        }
        return true
    }
}
