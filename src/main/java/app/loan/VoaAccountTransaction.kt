/*
 * Describes one account transaction by its date, amount and description. It can be built from a
 * JSON object or from a LoanAppDto.TransactionRecord, and it is Serializable.
 */
package app.loan

import app.dashboard.fragment.LoanAppDto
import app.json.toResponseConverter
import app.ui.util.DateFormatter
import app.ui.util.optDouble
import app.ui.util.optString
import app.ui.util.unboxOrZero
import java.io.Serializable
import org.json.JSONObject

data class VoaAccountTransaction(val date: String, val amount: Double, val description: String) : Serializable {

    object VoaAccountTransactionParser {
        fun parse(it: JSONObject): VoaAccountTransaction {
            // Passes an explicit 0.0 default for the amount.
            return VoaAccountTransaction(optString(it, "date"), optDouble(it, "amount", 0.0), optString(it, "description"))
        }

    }

    object VoaAccountTransactionResponseParser {
        fun parse(it: LoanAppDto.TransactionRecord): VoaAccountTransaction {
            // The date goes through DateFormatter when present and becomes an empty string
            // otherwise. unboxOrZero turns a missing amount into zero, and a null description
            // becomes an empty string.
            return VoaAccountTransaction(it.date()?.let { date -> DateFormatter.format(date) } ?: "", it.amount().unboxOrZero(), it.description() ?: "")
        }

    }

    companion object {
        val fromJsonParser = VoaAccountTransactionParser::parse
        val fromResponseParser = VoaAccountTransactionResponseParser::parse
        private val serializer = toResponseConverter(fromJsonParser)
    }
}
