/*
 * Builds Compose visual transformations that add spaces to a raw card digit string for display,
 * while the field keeps the digits alone. formatCardNumber picks the layout from the first
 * character. A leading '3' gets the formatAmex grouping of 4, 6 and 5 digits, capped at 15.
 * Anything else, including empty input, gets groups of four, capped at 16. Each layout pairs its
 * spaced text with an OffsetMapping whose ranges must match where its fold inserts spaces, so the
 * cursor stays on the same digit in both strings.
 */
package app.format2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

fun formatCardNumber(text: AnnotatedString): TransformedText {
  return when (text.text.firstOrNull()) {
    '3' -> formatAmex(text)
    else -> formatDefault(text)
  }
}

private fun formatDefault(input: AnnotatedString): TransformedText {
  val text = when {
    // Characters past the sixteenth are not shown, so the mapping never has to account for more
    // than three spaces.
    input.text.length >= 16 -> input.text.substring(0..15)
    else -> input.text
  }
  // A space after every fourth digit, except after the last one.
  val formattedText = text.foldIndexed(initial = "") { index, s, c ->
    if (index % 4 == 3 && index != 15) "$s$c "
    else "$s$c"
  }

  // For "12345678", the text is "1234 5678". originalToTransformed maps raw offset 4 to 5, past the space, and
  // transformedToOriginal maps 5 back to 4.
  return TransformedText(AnnotatedString(formattedText), object : OffsetMapping {
    override fun transformedToOriginal(offset: Int): Int {
      return when {
        offset <= 4 -> offset
        offset <= 9 -> offset - 1
        offset <= 14 -> offset - 2
        offset <= 19 -> offset - 3
        else -> 16
      }
    }

    override fun originalToTransformed(offset: Int): Int {
      return when {
        offset <= 3 -> offset + 0
        offset <= 7 -> offset + 1
        offset <= 11 -> offset + 2
        // Raw offsets 12 to 16 move three places to the right. A full 16 digits gives 19
        // characters, the end of the spaced text.
        offset <= 16 -> offset + 3
        else -> 19
      }
    }
  })
}

private fun formatAmex(input: AnnotatedString): TransformedText {
  val text = when {
    input.text.length >= 15 -> input.text.substring(0..14)
    else -> input.text
  }
  // Groups of 4, 6 and 5 digits.
  val formattedText = text.foldIndexed(initial = "") { index, s, c ->
    if (index == 3 || index == 9 && index != 14) "$s$c "
    else "$s$c"
  }

  // For "378282246310005", the text is "3782 822463 10005". originalToTransformed maps raw 10 to 12.
  return TransformedText(AnnotatedString(formattedText), object : OffsetMapping {
    override fun transformedToOriginal(offset: Int): Int {
      return when {
        offset <= 4 -> offset
        offset <= 11 -> offset - 1
        offset <= 17 -> offset - 2
        else -> 15
      }
    }

    override fun originalToTransformed(offset: Int): Int {
      return when {
        offset <= 3 -> offset
        offset <= 9 -> offset + 1
        // A full 15-digit entry maps raw 15 to 17, the end of the spaced text.
        offset <= 15 -> offset + 2
        else -> 17
      }
    }
  })
}
