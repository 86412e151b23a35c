/*
 * Pairs a loan application with its scenario form, parsed from one JSON response through a
 * companion response converter.
 */
package app.loan

import app.json.toResponseConverter
import app.model.LoanScenario
import app.ui.util.optMappedObject
import org.json.JSONObject

data class LoanAppResponse(
    val loanApp: LoanApp,
    val form: LoanScenario
) {

    companion object {
        /**
         * Missing objects are replaced with defaults, a LoanApp keyed as LOAN_APP with an empty id
         * and a default LoanScenario, so neither field is ever null.
         */
        private val parser = { json: JSONObject ->
            LoanAppResponse(
                loanApp = json.optMappedObject("loan_app_info", LoanApp.parser)
                    ?: LoanApp(LoanKey(EntityType.LOAN_APP, "")),
                form = json.optMappedObject("loan_app_json", LoanScenario.mapper)
                    ?: LoanScenario()
            )
        }

        val serializer = parser.toResponseConverter()
    }
}
