package app.format2

import c3.d_2
import i3.t0_2
import i3.x_2

fun formatExpiry(text: d_2): t0_2 {
  val trimmed = when {
    text.i().length >= 4 -> text.i().substring(0..3)
    else -> text.i()
  }
  // A slash follows the second character, so "1225" becomes "12/25" and "12" becomes "12/".
  val formattedText = trimmed.fold(initial = "") { s, c ->
    if (s.length == 1) "$s$c/"
    else "$s$c"
  }

  return t0_2(d_2(formattedText), object : x_2 {
    override fun a(offset: Int): Int {
      return when {
        offset <= 2 -> offset
        offset <= 5 -> offset - 1
        else -> 3
      }
    }

    // Raw offsets 2 and up shift one place past the slash.
    override fun b(offset: Int): Int {
      return when {
        offset <= 1 -> offset
        offset <= 3 -> offset + 1
        else -> 5
      }
    }
  })
}
