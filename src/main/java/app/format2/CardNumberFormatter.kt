package app.format2

import c3.d_2
import i3.t0_2
import i3.x_2

fun formatCardNumber(text: d_2): t0_2 {
  // A leading '3' selects the 4-6-5 grouping. Empty input uses the default grouping.
  return when (text.i().firstOrNull()) {
    '3' -> formatAmex(text)
    else -> formatDefault(text)
  }
}

private fun formatDefault(input: d_2): t0_2 {
  val text = when {
    // Digits past the sixteenth are dropped.
    input.i().length >= 16 -> input.i().substring(0..15)
    else -> input.i()
  }
  // A space after every fourth digit, except after the last one.
  val formattedText = text.foldIndexed(initial = "") { index, s, c ->
    if (index % 4 == 3 && index != 15) "$s$c "
    else "$s$c"
  }

  // For "12345678", the text is "1234 5678". b maps raw offset 4 to 5, past the space, and a maps
  // 5 back to 4.
  return t0_2(d_2(formattedText), object : x_2 {
    override fun a(offset: Int): Int {
      return when {
        offset <= 4 -> offset
        offset <= 9 -> offset - 1
        offset <= 14 -> offset - 2
        offset <= 19 -> offset - 3
        else -> 16
      }
    }

    override fun b(offset: Int): Int {
      return when {
        offset <= 3 -> offset + 0
        offset <= 7 -> offset + 1
        offset <= 11 -> offset + 2
        offset <= 16 -> offset + 3
        else -> 19
      }
    }
  })
}

private fun formatAmex(input: d_2): t0_2 {
  val text = when {
    // Digits past the fifteenth are dropped.
    input.i().length >= 15 -> input.i().substring(0..14)
    else -> input.i()
  }
  // Groups of 4, 6 and 5 digits.
  val formattedText = text.foldIndexed(initial = "") { index, s, c ->
    if (index == 3 || index == 9 && index != 14) "$s$c "
    else "$s$c"
  }

  // For "378282246310005", the text is "3782 822463 10005". b maps raw 10 to 12.
  return t0_2(d_2(formattedText), object : x_2 {
    override fun a(offset: Int): Int {
      return when {
        offset <= 4 -> offset
        offset <= 11 -> offset - 1
        offset <= 17 -> offset - 2
        else -> 15
      }
    }

    override fun b(offset: Int): Int {
      return when {
        offset <= 3 -> offset
        offset <= 9 -> offset + 1
        offset <= 15 -> offset + 2
        else -> 17
      }
    }
  })
}
