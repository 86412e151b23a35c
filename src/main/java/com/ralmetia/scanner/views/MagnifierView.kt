/*
 * Draws an enlarged copy of another view's content around a touch point and floats itself near
 * that point. Callers set magnifyView as the source and call setMagnifyPosition as the point
 * moves. That call sets this view's bounds beside the point and can push them back inside the
 * parent. On each draw, the source view is rendered into a bitmap of its own size. A region around
 * the point is then scaled into a square bitmap, clipped to a circle or square with a border, and
 * drawn onto this view.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.View
import kotlin.math.abs
import kotlin.math.min

class MagnifierView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Assigning a source allocates a bitmap of its current size. If that size is still 0, the
     * bitmap stays null and draw retries later.
     */
    var magnifyView: View? = null
        set(value) {
            field = value
            updateSourceBitmap()
        }

    /**
     * Extra distance, beyond half the magnifier size, between the touch point and the magnifier's
     * centre along the chosen direction.
     */
    var offset = 150f
    /**
     * Zoom factor: at 1.5, a source square two thirds of this view's size is stretched to fill it.
     */
    var magnifierRatio = 1.5
    /**
     * The setter reallocates the square bitmap. The view's on-screen bounds change only on the
     * next setMagnifyPosition.
     */
    var magnifierSize: Float = 300f
        set(size) {
            field = size
            resizeMagnifier(size.toInt())
        }
    var magnifierPreferredHorizontalSide = HorizontalSide.Middle
    var magnifierPreferredVerticalSide = VerticalSide.Top
    /**
     * When true, setMagnifyPosition shifts the bounds so the magnifier stays within the parent
     * view.
     */
    var keepMagnifierOnParent = true
    var magnifyPosition = PointF()
    var circle = true

    private var sourceCanvas: Canvas? = null
    private var sourceBitmap: Bitmap? = null

    private var magnifierCanvas: Canvas? = null
    private var magnifierBitmap: Bitmap? = null

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
        // SRC_IN keeps source pixels only where the destination already has paint, so the white
        // shape drawn first acts as the clip mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val fillPaint = Paint().apply {
        color = Color.WHITE
    }

    private val borderPaint = Paint().apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    /**
     * Allocates the square bitmap at the default size, because a property initializer does not run
     * its custom setter.
     */
    init {
        resizeMagnifier(magnifierSize.toInt())
    }

    fun setMagnifyPosition(x: Float, y: Float) {
        magnifyPosition = PointF(x, y)
        // This local offset shadows the offset property, which computeAnchor still reads.
        val offset = if (keepMagnifierOnParent) computeOffset() else Point()
        // With size 300, offset 150 and Middle/Top sides, the centre sits 300 above the point. A
        // touch at (200, 500) gives anchor (200, 200) and bounds from 50,50 to 350,350.
        val anchor = computeAnchor(
            magnifierPreferredHorizontalSide.offset,
            magnifierPreferredVerticalSide.offset
        )
        // Assigning the bounds directly moves the view without a layout pass, and a later layout
        // of the parent may reset them.
        left = (anchor.x - magnifierSize / 2.0).toInt() + offset.x
        top = (anchor.y - magnifierSize / 2.0).toInt() + offset.y
        right = (anchor.x + magnifierSize / 2.0).toInt() + offset.x
        bottom = (anchor.y + magnifierSize / 2.0).toInt() + offset.y
    }

    private fun computeAnchor(h: Int, v: Int): Point {
        // Diagonal placements are scaled by 1/sqrt(2) to keep the same distance
        val techno = if (abs(h) == 1 && abs(v) == 1) 0.707106 else 1.0
        // Example: Right/Top with size 300 and offset 150 moves the centre about 212 along each
        // axis, to roughly (x + 212, y − 212).
        return Point(
            (magnifyPosition.x + (magnifierSize / 2.0 + offset) * h * techno).toInt(),
            (magnifyPosition.y + (magnifierSize / 2.0 + offset) * v * techno).toInt()
        )
    }

    // Shift needed to keep the magnifier inside the parent's bounds
    private fun computeOffset(): Point {
        // The cast throws if the parent is not a View.
        val parent = parent as View
        val parentSize = Size(parent.width, parent.height)
        val radius = magnifierSize / 2
        val anchor = computeAnchor(
            magnifierPreferredHorizontalSide.offset,
            magnifierPreferredVerticalSide.offset
        )
        // Each axis is pushed inward by how far the square overflows one side. An anchor y of 100
        // with radius 150 overflows the top by 50, giving +50. An anchor y of 900 in a 1000-high
        // parent overflows the bottom by 50, giving −50.
        val finalOffset = Point(
            (-min(0f, anchor.x - radius) + min(0f, parentSize.width - (anchor.x + radius))).toInt(),
            (-min(0f, anchor.y - radius) + min(0f, parentSize.height - (anchor.y + radius))).toInt()
        )
        return finalOffset
    }

    /**
     * Non-positive sizes return null and leave the old bitmap as it is, and callers then keep it
     * through ?:. Otherwise the old bitmap is recycled and a new blank one is returned.
     */
    private fun resizeBitmap(bmp: Bitmap?, width: Int, height: Int): Bitmap? {
        if (width > 0 && height > 0) {
            bmp?.takeIf { !it.isRecycled }?.recycle()
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return null
    }

    private fun updateSourceBitmap() {
        magnifyView?.also {
            sourceBitmap = resizeBitmap(sourceBitmap, it.width, it.height) ?: sourceBitmap
        }
    }

    private fun resizeMagnifier(size: Int) {
        // The canvas is rebuilt on each resize so it always draws into the current bitmap.
        magnifierBitmap = resizeBitmap(magnifierBitmap, size, size) ?: magnifierBitmap
        magnifierCanvas = magnifierBitmap?.let { Canvas(it) }
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)

        magnifyView?.also { view ->
            if (sourceBitmap == null) updateSourceBitmap()
            sourceBitmap?.also { bmp ->
                sourceCanvas = Canvas(bmp).apply {
                    drawColor(Color.WHITE)
                    view.draw(this)
                }

                magnifierCanvas?.also { mc ->
                    magnifierBitmap?.also { mb ->
                        mc.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        // The white shape is the mask: only its area receives the source pixels
                        // drawn next, and the rest stays transparent.
                        if (circle) {
                            mc.drawCircle(
                                width / 2f, height / 2f, width / 2f, fillPaint
                            )
                        } else {
                            mc.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
                        }
                        // Half size of the source region, from the view's width and height. A
                        // width of 300 and a ratio of 1.5 give 100, so a 200×200 area centred on
                        // magnifyPosition fills the 300×300 view.
                        val sx = (width / magnifierRatio / 2).toInt()
                        val sy = (height / magnifierRatio / 2).toInt()

                        mc.drawBitmap(bmp,
                            Rect(
                                magnifyPosition.x.toInt() - sx, magnifyPosition.y.toInt() - sy,
                                magnifyPosition.x.toInt() + sx, magnifyPosition.y.toInt() + sy
                            ),
                            Rect(0, 0, width, height),
                            bitmapPaint
                        )

                        // The border is inset by 4, half the 8-pixel stroke, so the whole stroke
                        // stays inside the bitmap.
                        if (circle) {
                            mc.drawCircle(
                                width / 2f,
                                height / 2f,
                                width / 2f - 4,
                                borderPaint
                            )
                        } else {
                            mc.drawRect(
                                4f,
                                4f,
                                width.toFloat() - 4f,
                                height.toFloat() - 4f,
                                borderPaint
                            )
                        }

                        canvas.drawBitmap(mb, 0f, 0f, null)
                    }
                }
            }
        }

    }

    /**
     * Each offset is the sign computeAnchor applies. −1 places the magnifier left of or above the
     * point, 0 centres it on that axis, and 1 places it right or below.
     */
    enum class HorizontalSide(val offset: Int) {
        Left(-1),
        Middle(0),
        Right(1)
    }

    enum class VerticalSide(val offset: Int) {
        Top(-1),
        Middle(0),
        Bottom(1)
    }

    companion object
}
