/*
 * Draws a letter avatar: a bitmap filled with one background color, with one or two uppercase
 * initials centered on it in white. `createAvatar` picks the initials from the display name, and
 * `pickColor` picks the background from the key. Every call reuses the same `Canvas`, `TextPaint`,
 * bounds `Rect` and char buffers, so each call overwrites the text size, bounds and buffers left
 * by the call before it.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import app.attrs2.ResourceIdsA
import app.graphql.DimenIds
import app.graphql.ResourceIds2
import app.loans.DrawableUtils
import kotlin.math.abs

class LetterAvatarRenderer(
    private val context: Context,
    private val useThemeColor: Boolean = false
) {
    private val textPaint = TextPaint().apply {
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }
    private val textBounds = Rect()
    private val canvas = Canvas()
    private val singleCharBuffer = CharArray(1)
    private val pairCharBuffer = CharArray(2)

    private val avatarTextSize = context.getResources().getDimensionPixelSize(DimenIds.avatarTextSize)

    companion object {
        const val COLOR_COUNT = 8

        private fun isValidInitial(character: Char?) = character.isAsciiLetterOrDigit()

        private fun Char?.isAsciiLetterOrDigit() = when (this) {
            in 'A'..'Z', in 'a'..'z', in '0'..'9' -> true
            else -> false
        }
    }

    /**
     * Returns the theme color when that flag is set. Otherwise the key's hash selects one of
     * `COLOR_COUNT` palette entries, so the same key always gets the same color. For example, a
     * hash of -13 gives 13 % 8 = 5. The typed array is recycled in `finally`, even if reading the
     * color throws.
     */
    private fun pickColor(seed: String): Int {
        if (useThemeColor) {
            return DrawableUtils.getColor(context, ResourceIdsA.themeColor)
        }
        val index = abs(seed.hashCode()) % COLOR_COUNT
        val palette = context.resources.obtainTypedArray(ResourceIds2.colorPalette)
        return try {
            palette.getColor(index, Color.BLACK)
        } finally {
            palette.recycle()
        }
    }

    /**
     * Needs a non-empty `displayName`, because index 0 is read without a check. If the first
     * character is not an ASCII letter or digit, nothing is drawn and the bitmap keeps only the
     * background color.
     */
    fun createAvatar(displayName: String, key: String, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        var first: Char = displayName[0]
        var second: Char? = null
        canvas.setBitmap(bitmap)
        canvas.drawColor(pickColor(key))
        // The second initial is the first character of the second space-separated word: "ann lee"
        // gives "AL". With a double space, as in "ann  lee", the second word is empty, so `second`
        // stays null and only "A" is drawn.
        if (displayName.contains(" ") && displayName.split(" ").size > 1) {
            first = displayName[0]
            second = displayName.split(" ")[1].firstOrNull()
        }
        if (isValidInitial(first) && second != null && isValidInitial(second)) {
            pairCharBuffer[0] = first.uppercaseChar()
            pairCharBuffer[1] = second.uppercaseChar()
            // Two initials are drawn at half the configured size so that both fit.
            textPaint.textSize = avatarTextSize.toFloat() / 2
            textPaint.getTextBounds(pairCharBuffer, 0, 2, textBounds)
            val x = (width / 2).toFloat()
            // The baseline sits below the vertical center by half the glyph height, which centers
            // the text. With height 100 and bounds 30 pixels tall, y = 50 + 15 = 65, using integer
            // division.
            val y = (height / 2) + (textBounds.bottom - textBounds.top) / 2
            canvas.drawText(pairCharBuffer, 0, 2, x, y.toFloat(), textPaint)
        } else if (isValidInitial(first)) {
            singleCharBuffer[0] = first.uppercaseChar()
            textPaint.textSize = avatarTextSize.toFloat()
            textPaint.getTextBounds(singleCharBuffer, 0, 1, textBounds)
            val x = (width / 2).toFloat()
            val y = (height / 2) + (textBounds.bottom - textBounds.top) / 2
            canvas.drawText(singleCharBuffer, 0, 1, x, y.toFloat(), textPaint)
        }
        return bitmap
    }
}
