/*
 * Shows up to four typed expiry digits with a slash after the second one, and maps the cursor
 * across that slash. formatExpiryDate is the same transformation under another name.
 */
package app.format2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

fun formatExpiry(text: AnnotatedString): TransformedText {
  val trimmed = when {
    text.text.length >= 4 -> text.text.substring(0..3)
    else -> text.text
  }
  // The slash is added when the second character arrives, so "12" shows as "12/" and "1225" shows
  // as "12/25".
  val formattedText = trimmed.fold(initial = "") { s, c ->
    if (s.length == 1) "$s$c/"
    else "$s$c"
  }

  return TransformedText(AnnotatedString(formattedText), object : OffsetMapping {
    override fun transformedToOriginal(offset: Int): Int {
      return when {
        offset <= 2 -> offset
        offset <= 5 -> offset - 1
        else -> 3
      }
    }

    override fun originalToTransformed(offset: Int): Int {
      return when {
        offset <= 1 -> offset
        // Raw offsets 2 and 3 move one place right to get past the slash, so raw 2 maps to 3.
        offset <= 3 -> offset + 1
        else -> 5
      }
    }
  })
}

// The same transformation under the name the payment form uses
fun formatExpiryDate(text: AnnotatedString): TransformedText = formatExpiry(text)
