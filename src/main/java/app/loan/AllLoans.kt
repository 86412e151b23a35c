/*
 * Collects local loans, remote loans and loan summaries parsed from one JSON object, and each list
 * defaults to empty. The companion passes the parser to toResponseConverter.
 */
package app.loan

import app.json.toResponseConverter
import app.loan.Loan2.LocalLoan
import app.loan.Loan2.RemoteLoan
import app.ui.util.optMappedList
import org.json.JSONObject

data class AllLoans(val loans: List<LocalLoan> = emptyList(),
                    val remoteLoans: List<RemoteLoan> = emptyList(),
                    private val loansSummary: List<LoanDetail> = emptyList()) {

    object AllLoansParser {
        /**
         * Reads each list under its own key with its own item parser, in the constructor's order.
         */
        fun parse(it: JSONObject): AllLoans {
            return AllLoans(optMappedList(it, "loans", LocalLoan.deserializer()),
                    optMappedList(it, "remote_loans", RemoteLoan.deserializer()),
                    optMappedList(it, "loans_summary", LoanDetail.parser))
        }

    }

    companion object {
        private val fromJsonParser = AllLoansParser::parse
        val serializer = toResponseConverter(fromJsonParser)
    }

}
