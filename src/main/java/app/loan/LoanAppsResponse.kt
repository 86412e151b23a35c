/*
 * Wraps the list of loan applications from a response and offers a response converter built on the
 * private PARSER. Equality and hashing delegate wholly to the list, so two responses match only
 * when their loan apps are equal in the same order.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

class LoanAppsResponse(
    val loanApps: List<LoanApp>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppsResponse) return false
        if (loanApps != other.loanApps) return false
        return true
    }

    override fun hashCode(): Int {
        return loanApps.hashCode()
    }

    override fun toString(): String {
        return "LoanAppsResponse(loanApps=$loanApps)"
    }

    companion object {
        /**
         * Each element of loan_apps is parsed with LoanApp.parser. This parser is reachable
         * only through CONVERTER.
         */
        private val PARSER: (JSONObject) -> LoanAppsResponse = { json ->
            LoanAppsResponse(
                json.optMappedList("loan_apps", LoanApp.parser),
            )
        }

        val CONVERTER = PARSER.toResponseConverter()
    }
}
