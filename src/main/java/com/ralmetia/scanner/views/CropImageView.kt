/*
 * Shows an image with pan and zoom and overlays an editable four-corner crop polygon. The corners
 * live in cropHandles in image coordinates. onDraw maps them through imageMatrix into view
 * coordinates, dims the view on an offscreen layer, erases the polygon area and draws outlines,
 * corner circles and a hint. Touch handling maps the finger back through the inverted matrix to
 * pick and drag a corner, withholding those moves from the base class, and drives an optional
 * MagnifierView. The layer bitmap exists only while the view is attached with a positive size.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import app.attrs2.ResourceIdsA
import com.ortiz.touchview.TouchImageView
import app.bridge.TooltipDrawer
import app.ui.util.drawPolyline
import app.ui.util.makeInvisible
import app.ui.util.mapPoint
import app.ui.util.show
import geometry.invert
import geometry.isWithin
import app.graphql.ResourceIds
import app.loans.DrawableUtils

class CropImageView(context: Context, attrs: AttributeSet) : TouchImageView(context, attrs) {

    /**
     * Offscreen layer the overlay is composed on, sized to the view. It stays null until the view
     * has a positive size, and onDraw skips the overlay while it is missing.
     */
    private var overlayBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null
    private val cropPath: Path = Path()
    private val handlePaint: Paint
    private val fillPaint: Paint
    /**
     * The CLEAR transfer mode erases every pixel it covers; it cuts the crop area out of the dim
     * fill.
     */
    private val clearPaint: Paint

    // One handle per corner of the crop area
    val cropHandles = Array(4) { PointF() }
    /**
     * Index into cropHandles of the corner being dragged. It is set on each ACTION_DOWN and is
     * null when the press lands away from every handle. ACTION_UP does not reset it; the next
     * press does.
     */
    private var selectedHandle: Int? = null
    var magnifierView: MagnifierView? = null
        set(value) {
            // A newly assigned magnifier starts hidden and appears only when a press lands on a
            // handle.
            value?.makeInvisible()
            field = value
        }

    private val hintLabel: TooltipDrawer
    /**
     * Becomes true on the first drag and is never reset in this class. Until then the hint tooltip
     * is drawn.
     */
    var hasBeenMoved: Boolean = false
        private set

    init {
        handlePaint = Paint().apply {
            strokeWidth = 3f
            style = Paint.Style.STROKE
            color = DrawableUtils.getColor(context, ResourceIdsA.cropHandleColor)
        }
        fillPaint = Paint().apply {
            color = Color.parseColor("#33333300")
            style = Paint.Style.FILL
        }
        clearPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        hintLabel = TooltipDrawer(context, context.getString(TEXT_RES_ID)).apply {
            setPaddingX(25f)
            setPaddingY(15f)
            setOffsetX(1f)
            setOffsetY(20f)
            setCornerRadius(20f)
            setArrowHeight(10f)
            setBackgroundColor(DrawableUtils.getColor(context, ResourceIdsA.tooltipBackgroundColor))
        }
        minZoom = 0.25f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guarded so an existing layer is kept, because width and height can still be 0 at attach
        // time.
        if (overlayBitmap == null && width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888
            )
            overlayBitmap = bitmap
            overlayCanvas = Canvas(bitmap)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycled and dropped so the pixel memory is freed while the view is detached.
        overlayBitmap?.recycle()
        overlayBitmap = null
        overlayCanvas = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The old layer is released and a new one is made at the new size. The layer must match
        // the view because it is drawn at 0,0 over it.
        overlayBitmap?.recycle()
        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888
            )
            overlayBitmap = bitmap
            overlayCanvas = Canvas(bitmap)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val overlayCanvas = overlayCanvas ?: return
        // Handles are stored in image coordinates. Mapping them through the current matrix every
        // frame keeps them on the same image points as the user pans and zooms.
        val handles = cropHandles.map { point ->
            val matrix: Matrix = imageMatrix
            return@map point.mapPoint(matrix)
        }.toTypedArray()
        overlayCanvas.apply {
            // The reused layer is cleared first, then filled entirely with the dim paint. The
            // polygon through the mapped handles is then drawn with clearPaint, erasing what it
            // covers.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawPaint(fillPaint)
            drawPolyline(
                cropPath,
                clearPaint,
                true,
                *handles
            )
            drawPolyline(
                cropPath,
                handlePaint,
                true,
                *handles
            )
            // Corner circles have a 40-pixel radius in view space. The 80 used for hit testing is
            // applied in image coordinates, so its on-screen size follows the zoom.
            handles.forEach { point ->
                drawCircle(
                    point.x,
                    point.y,
                    40f,
                    handlePaint
                )
            }

            if (!hasBeenMoved) {
                // The hint tooltip is anchored at the mapped position of the third handle.
                val bottom = handles[2]
                hintLabel.draw(
                    this,
                    bottom.x,
                    bottom.y
                )
            }
        }

        // The finished layer is drawn over the image that super.onDraw rendered.
        overlayBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.also { ev ->
            val point = PointF(ev.x, ev.y)
            // Handle selection is decided only on press; later events of the gesture reuse it.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                selectedHandle = findHandleAt(point)
            }

            updateMagnifier(ev)
            val selected = selectedHandle
            // Dragging a selected corner returns false without calling super, so the base view
            // never sees those moves and does not pan or zoom. Every other event goes to super and
            // reports true.
            if (selected != null && ev.action == MotionEvent.ACTION_MOVE) {
                moveHandle(selected, point)
                hasBeenMoved = true
                invalidate()
                return false
            }
        }

        super.dispatchTouchEvent(event)
        return true
    }

    private fun findHandleAt(p: PointF): Int? {
        // The touch point is mapped into image coordinates to compare with the stored handles. The
        // first handle within 80 wins, so overlapping handles resolve to the lowest index. The !!
        // throws if invert returns null.
        return p.mapPoint(imageMatrix.invert()!!).let { point ->
            cropHandles.indexOfFirst { handle -> point.isWithin(handle, 80f) }.takeIf { index -> index != -1 }
        }
    }

    private fun moveHandle(selected: Int?, point: PointF) {
        selected?.also {
            // Stores the finger position in image coordinates, so the corner stays on the same
            // image pixel after later zooming.
            val mapped = point.mapPoint(imageMatrix.invert()!!)
            cropHandles[it].x = mapped.x
            cropHandles[it].y = mapped.y
        }
    }

    /**
     * A press shows the magnifier only when dispatchTouchEvent has just selected a handle. A move
     * recentres it on the raw view coordinates, and a release hides it. Other actions, such as
     * cancel, leave it unchanged.
     */
    private fun updateMagnifier(e: MotionEvent?) {
        magnifierView?.also { magnifier ->
            e?.also { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (selectedHandle != null) {
                            magnifier.show()
                        } else {
                            magnifier.makeInvisible()
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        magnifier.setMagnifyPosition(
                            event.x, event.y
                        )
                    }

                    MotionEvent.ACTION_UP -> {
                        magnifier.makeInvisible()
                    }
                }
            }
        }
    }


    companion object {
        private val TEXT_RES_ID = ResourceIds.cropHint
    }
}
