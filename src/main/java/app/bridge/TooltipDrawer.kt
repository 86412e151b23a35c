/*
 * Draws a text label inside a filled box whose point reaches down to an anchor on a Canvas. The
 * text size and text bounds are fixed once at construction, while the padding, offset, corner and
 * arrow setters take dpToPx-converted values that apply from the next draw. draw recomputes five
 * shared points from the anchor on each call and reuses one Paint for the box and the text,
 * switching its colour between them.
 */
package app.bridge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import app.ui.util.dpToPx
import app.ui.util.drawPolyline

class TooltipDrawer(private val context: Context, private val tooltip: String) {

    private val paint = Paint()
    private val path = Path()
    private val bounds = Rect()

    private var offsetX = 0F
    private var offsetY = 0F
    private var paddingY = 0F
    private var paddingX = 0F
    private var cornerRadius = 0F
    private var arrowHeight = 0F

    private val points = arrayOf(
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f)
    )

    private var backgroundColor = Color.BLACK
    private var textColor = Color.WHITE

    init {
        // fitTextSize writes paint.textSize during its loop, and this line then keeps the integer
        // it returns.
        paint.textSize = (tooltip fitTextSize 120f.dpToPx(context.resources)).toFloat()
        paint.color = Color.WHITE
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.letterSpacing = 0.07f

        // The bounds are measured once here; draw sizes the box from them, so the tooltip text
        // cannot change afterwards.
        paint.getTextBounds(tooltip, 0, tooltip.length, bounds)
    }

    /**
     * Returns the first integer size at which the text measures at least maxWidth. For example, if
     * size 14 measures 118 and size 15 measures 126 against 120, it returns 15.
     */
    private infix fun String.fitTextSize(maxWidth: Float): Int {
        var size = 0

        do {
            size++
            paint.textSize = size.toFloat()
        } while (paint.measureText(this) < maxWidth)

        return size
    }

    /**
     * With anchor (100,200), no offset, padding 8, bounds 50×20, arrow 10 and radius 4: the box is
     * 66×36, and the points are (100,200), (100,154), (34,154), (34,190) and (96,190). The point
     * (100,200) sits arrowHeight below the box bottom.
     */
    fun draw(canvas: Canvas, x: Float, y: Float) {
        val totalHeight = paddingY + bounds.height() + paddingY
        val totalWidth = paddingX + bounds.width() + paddingX

        points[0].x = x + offsetX
        points[0].y = y - offsetY
        points[1].x = points[0].x
        points[1].y = points[0].y - totalHeight - arrowHeight
        points[2].x = points[1].x - totalWidth
        points[2].y = points[1].y
        points[3].x = points[2].x
        points[3].y = points[2].y + totalHeight
        points[4].x = points[3].x + totalWidth - cornerRadius
        points[4].y = points[3].y

        paint.color = backgroundColor
        canvas.drawPolyline(path, paint, true, *points)

        paint.color = textColor
        // The text baseline sits paddingY above the box bottom and starts paddingX in from its
        // left edge; with the numbers above, that is (42,182).
        canvas.drawText(tooltip, points[3].x + paddingX, points[3].y - paddingY, paint)
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setOffsetX(x: Float) {
        offsetX = x.dpToPx(context.resources)
    }

    fun setOffsetY(y: Float) {
        offsetY = y.dpToPx(context.resources)
    }

    fun setPaddingX(x: Float) {
        paddingX = x.dpToPx(context.resources)
    }

    fun setPaddingY(y: Float) {
        paddingY = y.dpToPx(context.resources)
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius.dpToPx(context.resources)
    }

    fun setArrowHeight(height: Float) {
        arrowHeight = height.dpToPx(context.resources)
    }
}
