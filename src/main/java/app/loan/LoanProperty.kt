/*
 * Holds a loan property's address, built from JSON, from a LoanPropertyFragment or with ""
 * defaults. Each part is passed once through emptyIfNullString, and fullAddress and formatCityLine
 * join those results while toMap returns the raw values.
 */
package app.loan

import app.dashboard.fragment.LoanPropertyFragment
import app.ui.util.emptyIfNullString

data class LoanProperty(
    private val unformattedStreet: String = "",
    private val unformattedCity: String = "",
    private val unformattedState: String = "",
    private val unformattedZip: String = ""
) {
    companion object {
        val jsonParser = LoanPropertyJsonParser::parse
        /**
         * Builds the same values as dtoMapper, since both read each fragment field with "" as
         * fallback.
         */
        val recordParser = LoanPropertyRecordMapper::parse

        /**
         * The property of a full loan; a missing property, or any missing field, reads as "".
         */
        fun dtoMapper(fragment: LoanPropertyFragment?) = LoanProperty(
            unformattedStreet = fragment?.street ?: "",
            unformattedCity = fragment?.city ?: "",
            unformattedState = fragment?.state ?: "",
            unformattedZip = fragment?.zip ?: ""
        )
    }

    private val formattedStreet = emptyIfNullString(unformattedStreet)

    private val formattedCity = emptyIfNullString(unformattedCity)

    private val formattedState = emptyIfNullString(unformattedState)

    private val formattedZip = emptyIfNullString(unformattedZip)

    /**
     * Declared after the four formatted fields because initializers run top to bottom; placed
     * earlier, formatCityLine would read them before they are set.
     */
    val fullAddress = if (formattedStreet.isNotBlank()) 
                          "$formattedStreet ${formatCityLine()}" 
                      else formatCityLine()

    // "City, State Zip", leaving out blank parts
    fun formatCityLine(): String {
        // Example: city "Austin", blank state, zip "78701" gives "Austin", then "Austin 78701"; a
        // blank city with state "TX" starts the line at "TX".
        var line = formattedCity
        line = if (line.isBlank()) formattedState else if (formattedState.isNotBlank()) "$line, $formattedState" else line
        line = if (line.isBlank()) formattedZip else if (formattedZip.isNotBlank()) "$line $formattedZip" else line
        return line
    }

    fun toMap() = mapOf(
        "street" to unformattedStreet,
        "city" to unformattedCity,
        "state" to unformattedState,
        "zip" to unformattedZip
    )
}
