package app.format

import i3.k0_2
import mo.j_2

object TextFilters {
    private val allowedCharsPattern = j_2(
        "[\\p{L} -~]*"
    )

    fun getAllowedCharsPattern(): j_2 = allowedCharsPattern

    fun filterState(
        originalState: k0_2,
        proposedState: k0_2,
        filterRegex: j_2 = j_2("[^\\p{L} -~]"),
    ): Pair<Boolean, k0_2> {
        // The proposed state is returned only when cleaning left its text unchanged. Otherwise the
        // original is kept. The flag compares the original text with the cleaned text.
        val cleaned = filterRegex.c(proposedState.h(), "")
        val unchanged = cleaned == proposedState.h()
        val filtered = originalState.h() != cleaned
        return filtered to (if (unchanged) proposedState else originalState)
    }
}
