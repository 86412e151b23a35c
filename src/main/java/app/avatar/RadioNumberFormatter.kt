/*
 * Shows a typed decimal number with comma grouping in its integer part, while the stored text
 * stays ungrouped. Leading zeros are kept as typed and the remaining integer digits are formatted
 * with US symbols. Anything after the first dot is appended unchanged, and RadioOffsetMapping then
 * maps the cursor across the added commas. Example: "0012345.6" becomes "0012,345.6".
 */
package app.avatar

import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale

class  RadioNumberFormatter : VisualTransformation {
	override fun filter(text: AnnotatedString): TransformedText {
		// Blank input is shown as is, with identity mapping.
		if(text.isBlank()) {
			return TransformedText(text, OffsetMapping.Identity)
		}

		val digits = text.split(".", limit = 2)
		val integerDigits = digits[0]

		val formattedText = AnnotatedString.Builder().also {
			val leadingZeros = integerDigits.takeWhile { c -> c == '0' }
			val significantDigits = integerDigits.drop(leadingZeros.length)
			it.append(leadingZeros)
			if (significantDigits.isNotEmpty()) {
				val formatter = DecimalFormat("###,###", DecimalFormatSymbols(Locale.US))
				val formattedInteger = formatter.format(significantDigits.toDouble())
				it.append(formattedInteger)
			}

			if (digits.size > 1) {
				it.append(".")
				it.append(digits[1])
			}
		}.toAnnotatedString()

		val numberOffsetTranslator = RadioOffsetMapping(formattedText)

		return TransformedText(formattedText, numberOffsetTranslator)
	}
}
