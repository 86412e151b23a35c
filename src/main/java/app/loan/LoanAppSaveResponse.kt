/*
 * Wraps the status text of a loan application save reply. The public descriptor builds instances
 * from a JSON object through the private parser, which reads only the "status" field. Equality,
 * hashing and the text form all depend on status alone.
 */
package app.loan

import app.converter.Converter
import app.json.toResponseConverter
import app.ui.util.optStringOrEmpty
import org.json.JSONObject

class LoanAppSaveResponse(val status: String) {
    companion object {
        private val parser: (JSONObject) -> LoanAppSaveResponse = {
            LoanAppSaveResponse(it.optStringOrEmpty("status"))
        }
        val descriptor: Converter<LoanAppSaveResponse> = toResponseConverter(parser)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppSaveResponse) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "LoanAppSaveResponse(status=$status)"
    }

}
