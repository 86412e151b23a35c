/*
 * Maps cursor offsets between ungrouped number text and its grouped display by counting characters
 * that are neither digits nor a dot. Example with "1,234": original offset 2 maps to 3, and
 * transformed offset 3 maps back to 2.
 */
package app.avatar

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

class RadioOffsetMapping(
	private val text: AnnotatedString,
) : OffsetMapping {
	override fun transformedToOriginal(offset: Int): Int {
		val diff = text.subSequence(0, offset).toString().fold(0) { acc, value ->
			if (value.isDigit() || value == '.') {
				acc
			} else {
				acc + 1
			}
		}

		return offset - diff
	}

	override fun originalToTransformed(offset: Int): Int {
		if (offset <= 0) return 0

		var tOffset = offset
		var diff = 0
		for (i in 0 until text.length) {
			if (text[i].isDigit() || text[i] == '.') {
				tOffset--
			} else {
				diff++
			}
			if (tOffset == 0) break
		}

		return offset + diff
	}
}
