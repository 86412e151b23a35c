/*
 * Formats phone-number input as the user types, as a Compose visual transformation built on
 * libphonenumber's as-you-type formatter for one region. Each filter call clears the formatter and
 * replays every non-separator character of the text. It then builds index tables that translate
 * cursor positions between the raw text and the formatted text.
 */
package app.format

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * countryCode defaults to the region of the device locale.
 */
class PhoneNumberTransformation(
    context: Context,
    countryCode: String = Locale.getDefault().country
) : VisualTransformation {

    private val formatter = PhoneNumberUtil.createInstance(context).getAsYouTypeFormatter(countryCode)

    override fun filter(text: AnnotatedString): TransformedText {
        val transformation = buildMapping(text, Selection.getSelectionEnd(text))
        val transformedText = AnnotatedString(transformation.formatted ?: "")

        // The mapping counts non-separators; the original text may hold separators too ("(415) 555-0101"),
        // so its offsets go through the places of its own non-separators.
        val originalDigits = text.indices.filter { PhoneNumberUtils.isNonSeparator(text[it]) } + text.length
        val offsetMapping = object : OffsetMapping {
            override fun transformedToOriginal(position: Int): Int {
                // A leading separator's -1 is clamped to the first digit. The sentinel ordinal
                // lands on the appended text.length.
                return originalDigits.getOrElse(transformation.transformedToOriginal[position].coerceAtLeast(0)) { text.length }
            }

            override fun originalToTransformed(position: Int): Int {
                // Counts the digits before the position and looks up that digit's formatted index.
                // For raw "4155" at position 2, this gives the formatted index of the third digit.
                val digits = originalDigits.count { it < position }
                return transformation.originalToTransformed.getOrElse(digits) { transformedText.length }
            }
        }

        return TransformedText(transformedText, offsetMapping)
    }

    private fun buildMapping(source: CharSequence, cursor: Int): Transformation {
        // The formatter keeps state between inputs, so it is reset before the whole text is
        // replayed.
        formatter.clear()

        // Each non-separator is held back one step, because whether the cursor follows it is known
        // only after its index is checked. The last held character is fed after the loop. A zero
        // char means nothing is held.
        var lastNonSeparator = 0.toChar()
        var hasCursor = false
        var transformed: String? = null

        source.forEachIndexed { index, c ->
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator.code != 0) {
                    transformed = formatChar(lastNonSeparator, hasCursor)
                    hasCursor = false
                }
                lastNonSeparator = c
            }
            // The cursor sits right after this character
            if (index == cursor - 1) {
                hasCursor = true
            }
        }

        if (lastNonSeparator.code != 0) {
            transformed = formatChar(lastNonSeparator, hasCursor)
        }

        // For formatted "(415) 5", i2t holds each digit's formatted index, [1, 2, 3, 6]. t2i
        // holds, for each formatted index, that digit's ordinal, or for a separator the ordinal of
        // the last digit before it: [-1, 0, 1, 2, 2, 2, 3].
        val i2t = mutableListOf<Int>() // original to transformed
        val t2i = mutableListOf<Int>() // transformed to original
        transformed?.run {
            var separators = 0
            forEachIndexed { index, c ->
                if (!PhoneNumberUtils.isNonSeparator(c)) {
                    separators += 1
                } else {
                    i2t.add(index)
                }
                t2i.add(index - separators)
            }
        }

        // A sentinel one past the last entry maps the end of one text to the end of the other,
        // adding 7 and 4 in the example. For empty input both tables become [0].
        t2i.add((t2i.lastOrNull() ?: -1) + 1)
        i2t.add((i2t.lastOrNull() ?: -1) + 1)
        return Transformation(transformed, i2t, t2i)
    }

    private fun formatChar(c: Char, last: Boolean): String {
        return if (last) {
            formatter.inputDigitAndRememberPosition(c)
        } else {
            formatter.inputDigit(c)
        }
    }

    /**
     * formatted is null when the text has no non-separator characters, and filter then shows it as
     * empty.
     */
    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
