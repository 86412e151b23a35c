/*
 * Builds verification account records from two sources: a raw JSON object through jsonParser,
 * which flow wraps as a response converter, or a LoanAppDto.AccountDto through responseMapper.
 * Each account's transactions are built by the matching VoaAccountTransaction factory. toMap turns
 * an account back into a map keyed by the JSON field names.
 */
package app.loan

import app.dashboard.fragment.LoanAppDto
import app.json.toResponseConverter
import app.ui.util.EnumUtils
import app.ui.util.optDoubleValue
import app.ui.util.optIntValue
import app.ui.util.optMappedList
import app.ui.util.optStringValue
import app.ui.util.unboxOrZero
import org.json.JSONObject
import java.io.Serializable

data class VOAAccount(
    val id: String,
    val institution: String,
    val name: String,
    val type: String,
    val number: String,
    val balance: Double,
    val accountError: String?,
    val sixtyDayAverageBalance: Double,
    val availableBalance: Double,
    val nsfCount: Int,
    val owner: String,
    var transactions: List<VoaAccountTransaction>,
) : Serializable {
    /**
     * Keys use the same snake_case names that jsonParser reads. Transactions go in as the list of
     * objects, not as nested maps.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf("id" to id,
            "institution" to institution,
            "name" to name,
            "type" to type,
            "number" to number,
            "balance" to balance,
            "sixty_day_average_balance" to sixtyDayAverageBalance,
            "available_balance" to availableBalance,
            "account_error" to accountError,
            "nsf_count" to nsfCount,
            "owner" to owner,
            "transactions" to transactions
        )
    }

    companion object {
        /**
         * Numbers fall back to 0 or 0.0 through the defaults passed here. Each element of the
         * transactions array goes through VoaAccountTransaction.fromJsonParser.
         */
        val jsonParser = { it: JSONObject ->
            VOAAccount(
                id = it.optStringValue("id"),
                institution = it.optStringValue("institution"),
                name = it.optStringValue("name"),
                type = it.optStringValue("type"),
                number = it.optStringValue("number"),
                balance = it.optDoubleValue("balance", 0.0),
                accountError = it.optStringValue("account_error"),
                sixtyDayAverageBalance = it.optDoubleValue("sixty_day_average_balance", 0.0),
                availableBalance = it.optDoubleValue("available_balance", 0.0),
                nsfCount = it.optIntValue("nsf_count", 0),
                owner = it.optStringValue("owner"),
                transactions = it.optMappedList("transactions") { trans ->
                    VoaAccountTransaction.fromJsonParser(trans)
                },
            )
        }

        /**
         * Every nullable DTO field is replaced: strings with "", numbers with zero, and
         * transactions with an empty list. accountError takes the rawValue of the DTO value, or ""
         * when it is absent, so this path never leaves accountError null.
         */
        val responseMapper = { it: LoanAppDto.AccountDto ->
            VOAAccount(
                id = it.id ?: "",
                institution = it.institution ?: "",
                name = it.name ?: "",
                type = it.type ?: "",
                number = it.number ?: "",
                balance = it.balance.unboxOrZero(),
                accountError = it.accountError?.rawValue ?: "",
                sixtyDayAverageBalance = it.sixtyDayAverageBalance.unboxOrZero(),
                availableBalance = it.availableBalance.unboxOrZero(),
                nsfCount = EnumUtils.intOrZero(it.nsfCount),
                owner = it.owner ?: "",
                transactions = it.transactions?.map { trans ->
                    VoaAccountTransaction.fromResponseParser(trans)
                } ?: listOf(),
            )
        }

        /**
         * Only the JSON path is exposed as a converter, and responseMapper is used on its own.
         */
        val flow = jsonParser.toResponseConverter()
    }
}
