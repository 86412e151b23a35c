/*
 * Holds two optional filter sets, one for loans and one for loan applications. They are read from
 * the "loans" and "loan_applications" keys of a JSON object, and toMap writes them back under the
 * same keys. getFilters picks the set that matches a LoanType2 value.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optMappedObject
import org.json.JSONObject

data class CustomLoanFiltersResponse(
    val loanFilters: CustomLoanFilterWrapper?,
    val loanAppFilters: CustomLoanFilterWrapper?,
    ) {
    /**
     * The when has no else branch, so it must cover every LoanType2 case, and any new case needs a
     * branch here before this compiles.
     */
    fun getFilters(source: LoanType2): CustomLoanFilterWrapper? = when (source) {
        LoanType2.LOANS -> loanFilters
        LoanType2.LOAN_APPS -> loanAppFilters
    }

    /**
     * A null wrapper still produces its key, with a null value.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "loan_applications" to loanAppFilters?.toMap(),
        "loans" to loanFilters?.toMap()
    )

    companion object {
        private object CustomLoanFiltersResponseParser {
            operator fun invoke(json: JSONObject): CustomLoanFiltersResponse {
                val loanAppFilters = json.optMappedObject("loan_applications", CustomLoanFilterWrapper.parser)
                val loanFilters = json.optMappedObject("loans", CustomLoanFilterWrapper.parser)

                // The constructor takes loans first and applications second. Both have the same
                // type, so swapping them would compile and cross the two sets.
                return CustomLoanFiltersResponse(loanFilters, loanAppFilters)
            }
        }

        val parser: (JSONObject) -> CustomLoanFiltersResponse = CustomLoanFiltersResponseParser::invoke
        val parserFlow = parser.toResponseConverter()
    }
}
