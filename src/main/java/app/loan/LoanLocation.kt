/*
 * Describes a loan's county and state, with names shown in normalized capitalization.
 */
package app.loan

import app.ui.util.normalizeCapitalization

class LoanLocation(
    val state: String,
    val stateAbb: String,
    val county: String,
    val fipsCode: Int,
    val startYear: Int,
    val endYear: Int
) {
    /**
     * Computed once when the object is built, while toString normalizes the county again on each
     * call.
     */
    val normalizedCounty: String = normalizeCapitalization(county)

    override fun toString(): String {
        // A blank county gives only the state, and otherwise the result is "County, State".
        return if (!county.isBlank()) "${normalizeCapitalization(county)}, ${
            normalizeCapitalization(
                state
            )
        }" else normalizeCapitalization(state)
    }

    companion object {
    }

}
