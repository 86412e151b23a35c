/*
 * Holds a text-field character filter that accepts letters in any script plus printable ASCII from
 * space to '~'.
 */
package app.format

import androidx.compose.ui.text.input.TextFieldValue

object TextFilters {
    private val allowedCharsPattern = Regex(
        "[\\p{L} -~]*"
    )

    fun getAllowedCharsPattern(): Regex = allowedCharsPattern

    fun filterState(
        originalState: TextFieldValue,
        proposedState: TextFieldValue,
        filterRegex: Regex = Regex("[^\\p{L} -~]"),
    ): Pair<Boolean, TextFieldValue> {
        // Proposed text with any disallowed character is rejected whole; original "ab" and
        // proposed "ab\n" give (false, original).
        val cleaned = filterRegex.replace(proposedState.text, "")
        val unchanged = cleaned == proposedState.text
        val filtered = originalState.text != cleaned
        return filtered to (if (unchanged) proposedState else originalState)
    }
}
