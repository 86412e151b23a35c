/*
 * Renders a fallback avatar bitmap: it fills the canvas with a colour resource, then draws either
 * a centred placeholder drawable or one or two uppercase initials. Blank names, and names whose
 * first character is not an ASCII letter or digit, decide which path is taken. Every call reuses
 * one Canvas, TextPaint, Rect and two-slot CharArray, so calls must not run at the same time.
 */
package app.format

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.attrs2.ResourceIdsC
import app.attrs2.ResourceIdsD

class FallbackAvatarRenderer(private val appContext: Context) {

    private val canvasHandle = Canvas()
    private val textPaintState = TextPaint().apply {
        typeface = ResourcesCompat.getFont(appContext, ResourceIdsD.avatarFont)
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val glyphBounds = Rect()
    private val initialsBuffer = CharArray(2)

    /**
     * Sets the top byte to 0xff whatever alpha the resource had; for example 0x80336699
     * sign-extends to a negative Long, the OR keeps the low bits, and toInt yields 0xFF336699.
     */
    private fun resolveArgbColor(colorRes: Int): Int {
        val resolved = ResourcesCompat.getColor(appContext.resources, colorRes, null)
        // Force the alpha channel to fully opaque
        return (resolved.toLong() or 0xff000000L).toInt()
    }

    private fun isLatinLetterOrDigit(char: Char): Boolean =
        char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9'

    fun createAvatarBitmap(
        first: String,
        last: String,
        width: Int,
        height: Int,
        glyphSize: Float,
        fillColorRes: Int,
    ): Bitmap {
        textPaintState.textSize = glyphSize
        val canvasSurface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvasHandle.setBitmap(canvasSurface)
        canvasHandle.drawColor(ResourcesCompat.getColor(appContext.resources, fillColorRes, null))

        // Any leading character outside A–Z, a–z and 0–9 sends the call to the placeholder,
        // including a leading space as in " Ann". Indexing [0] is only reached on non-blank
        // strings, which always have a first character.
        val fullRedaction = (first.isBlank() && last.isBlank()) ||
                (!first.isBlank() && !isLatinLetterOrDigit(first[0])) ||
                (!last.isBlank() && !isLatinLetterOrDigit(last[0]))

        if (fullRedaction) {
            val vectorDrawable: Drawable? = ContextCompat.getDrawable(
                appContext,
                ResourceIdsC.avatarPlaceholder
            )
            vectorDrawable?.setTint(resolveArgbColor(fillColorRes))
            // Centres the drawable at its intrinsic size; with width 100 and intrinsic width 48
            // the horizontal bounds run from 26 to 74.
            vectorDrawable?.setBounds(
                (width / 2) - ((vectorDrawable.intrinsicWidth) / 2),
                (height / 2) - ((vectorDrawable.intrinsicHeight) / 2),
                (width / 2) + ((vectorDrawable.intrinsicWidth) / 2),
                (height / 2) + ((vectorDrawable.intrinsicHeight) / 2)
            )
            vectorDrawable?.draw(canvasHandle)
            return canvasSurface
        }

        textPaintState.color = resolveArgbColor(fillColorRes)

        if (first.isBlank().not() && last.isBlank().not()) {
            val firstChar = first[0]
            val lastChar = last[0]
            if (isLatinLetterOrDigit(firstChar) && isLatinLetterOrDigit(lastChar)) {
                initialsBuffer[0] = firstChar.uppercaseChar()
                initialsBuffer[1] = lastChar.uppercaseChar()
                textPaintState.getTextBounds(initialsBuffer, 0, 2, glyphBounds)
                // The baseline sits half the measured glyph height below the centre, so the text
                // looks vertically centred; with height 100 and bounds top -30, bottom 0, y is 50
                // + 15 = 65, using integer division.
                canvasHandle.drawText(
                    initialsBuffer,
                    0,
                    2,
                    (width / 2).toFloat(),
                    (height / 2 + (glyphBounds.bottom - glyphBounds.top) / 2).toFloat(),
                    textPaintState
                )
            }
        } else {
            // Exactly one name is non-blank here, because both-blank input already returned the
            // placeholder, so this picks the non-blank one.
            val glyph = if (first.isBlank()) last[0] else first[0]
            if (isLatinLetterOrDigit(glyph)) {
                initialsBuffer[0] = glyph.uppercaseChar()
                textPaintState.getTextBounds(initialsBuffer, 0, 1, glyphBounds)
                canvasHandle.drawText(
                    initialsBuffer,
                    0,
                    1,
                    (width / 2).toFloat(),
                    (height / 2 + (glyphBounds.bottom - glyphBounds.top) / 2).toFloat(),
                    textPaintState
                )
            }
        }

        return canvasSurface
    }
}
