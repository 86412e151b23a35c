/*
 * Renders an initials avatar: the uppercased first characters of the given, middle and surname, in
 * that order, are drawn centred in a glyph colour over a fill colour. When no name is non-blank,
 * or when any collected initial is outside ASCII letters, digits and '+', only the fill is drawn.
 * The Canvas, TextPaint and Rect are shared across calls, so calls must not overlap.
 */
package app.format

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import app.attrs2.ResourceIdsD

class InitialsAvatarRenderer(private val appContext: Context) {

    private val canvasHandle = Canvas()
    private val textPaintState = TextPaint().apply {
        typeface = ResourcesCompat.getFont(appContext, ResourceIdsD.avatarFont)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val glyphBounds = Rect()

    private fun Char.isAllowed(): Boolean =
        this in 'A'..'Z' || this in 'a'..'z' || this in '0'..'9' || this == '+'

    fun createInitialsBitmap(
        givenName: String,
        middleName: String,
        surname: String,
        width: Int,
        height: Int,
        glyphSize: Float,
        fillColorRes: Int,
        glyphColorRes: Int,
    ): Bitmap {
        textPaintState.textSize = glyphSize
        textPaintState.color = ResourcesCompat.getColor(appContext.resources, glyphColorRes, null)

        val canvasSurface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Blank names are skipped, so "Ann", "", "lee" yields ['A', 'L'] and up to three initials
        // are possible.
        val glyphBuffer = ArrayList<Char>()

        if (!givenName.isBlank()) {
            glyphBuffer.add(givenName[0].uppercaseChar())
        }
        if (!middleName.isBlank()) {
            glyphBuffer.add(middleName[0].uppercaseChar())
        }
        if (!surname.isBlank()) {
            glyphBuffer.add(surname[0].uppercaseChar())
        }

        canvasHandle.setBitmap(canvasSurface)
        canvasHandle.drawColor(ResourcesCompat.getColor(appContext.resources, fillColorRes, null))

        if (glyphBuffer.isNotEmpty()) {
            // Initials are drawn only when every one of them is an allowed character
            val canDraw = glyphBuffer.all { it.isAllowed() }
            if (canDraw) {
                val glyphs = glyphBuffer.toCharArray()
                textPaintState.getTextBounds(glyphs, 0, glyphs.size, glyphBounds)
                // The baseline is the centre plus half the measured glyph height, computed with
                // integer division, so the initials sit vertically centred.
                canvasHandle.drawText(
                    glyphs,
                    0,
                    glyphs.size,
                    (width / 2).toFloat(),
                    (height / 2 + (glyphBounds.bottom - glyphBounds.top) / 2).toFloat(),
                    textPaintState
                )
            }
        }

        return canvasSurface
    }
}
