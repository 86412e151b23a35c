package util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.format.TextFilters

/** Clickable while [enabled]; [onClick] runs on each tap. */
fun Modifier.snuiClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)

/**
 * Cleans a proposed text field value: the pair holds whether the text changed from [oldState] and
 * the value to keep (the proposal when it had nothing to remove, else the old value).
 */
fun filterInput(oldState: TextFieldValue, newState: TextFieldValue): Pair<Boolean, TextFieldValue> =
    TextFilters.filterState(oldState, newState)
