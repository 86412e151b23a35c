/*
 * Wraps the list of credit reports in a response, parsing them with CreditReport.parser through a
 * companion response converter.
 */
package app.credit

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

data class CreditReportsResponse(
    val creditReports: List<CreditReport>
) {

    companion object {
        /**
         * Reads the "credit_reports" array and maps each element with CreditReport.parser.
         */
        private val parser = { json: JSONObject ->
            CreditReportsResponse(
                creditReports = json.optMappedList("credit_reports", CreditReport.parser)
            )
        }

        val serializer = parser.toResponseConverter()
    }
}
