package utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import app.format.isDark as isDarkColor

/**
 * Decides whether a search field takes [newValue]: a value whose text only differs from [oldValue]
 * by leading spaces or line breaks is refused. Returns whether it is taken, with the value to
 * keep (leading spaces trimmed).
 */
fun filterState(oldValue: TextFieldValue, newValue: TextFieldValue): Pair<Boolean, TextFieldValue> {
    if (newValue.text.contains('\n')) return false to oldValue
    val trimmed = newValue.text.trimStart()
    val removed = newValue.text.length - trimmed.length
    if (removed == 0) return true to newValue
    val cursor = (newValue.selection.end - removed).coerceIn(0, trimmed.length)
    val kept = TextFieldValue(trimmed, androidx.compose.ui.text.TextRange(cursor))
    return (kept.text != oldValue.text || kept.selection != oldValue.selection) to kept
}

/** True for colours dark enough to need light content on top. */
fun Color.isDark(): Boolean = isDarkColor(this)
