package format

import androidx.compose.ui.text.input.TextFieldValue
import app.format.TextFilters

/**
 * Cleans a search field edit the way TextFilters does: returns whether the text changed, and the
 * state to keep.
 */
fun filterState(oldState: TextFieldValue, newState: TextFieldValue): Pair<Boolean, TextFieldValue> =
    TextFilters.filterState(oldState, newState)
