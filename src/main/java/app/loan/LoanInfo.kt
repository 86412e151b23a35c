/*
 * Builds LoanInfo, a loan summary, from two kinds of input. LoanInfoParser reads a JSONObject,
 * while LoanInfoVbParser and LoanInfoY7Parser each map a LoanAppUserFragment.Loan with identical
 * field-for-field code. The companion exposes each parser both through a getter and through a
 * mapper function. toMap writes the fields back under the JSON keys that LoanInfoParser reads.
 * Read-only properties such as guid, name and date are aliases over the constructor fields.
 */
package app.loan

import app.dashboard.fragment.LoanAppUserFragment
import app.ui.util.optBooleanValue as optJsonBoolean
import app.ui.util.optDate
import app.ui.util.optDoubleValue as optJsonDouble
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optMappedListOrNull
import app.ui.util.optStringOrDefault
import java.util.Date
import org.json.JSONObject

data class LoanInfo(val id: LoanKey,
                    val property: LoanProperty,
                    val amount: Double,
                    val loanMilestones: List<LoanMilestone>?,
                    val updatedAt: Date?,
                    val createdAt: Date?,
                    val active: Boolean,
                    val number: String) {
    companion object LoanInfoCompanion {
        private val PARSER: Function1<JSONObject, LoanInfo> = LoanInfoParser
        private val VB_PARSER: Function1<LoanAppUserFragment.Loan?, LoanInfo> = LoanInfoVbParser
        private val Y7_PARSER: Function1<app.dashboard.fragment.LoanAppUserFragment.Loan?, LoanInfo> = LoanInfoY7Parser

        @JvmName("getParser")
        fun getParser() = PARSER
        @JvmName("getVbParser")
        fun getVbParser() = VB_PARSER
        @JvmName("getY7Parser")
        fun getY7Parser() = Y7_PARSER

        /**
         * The same object as PARSER, exposed as a plain function type.
         */
        val jsonMapper: (JSONObject) -> LoanInfo = PARSER

        /**
         * dtoMapper goes through the Vb parser and v3Mapper through the Y7 parser. Since both
         * parsers apply the same mapping, the choice between them only reflects which response the
         * loan came from.
         */
        fun dtoMapper(loan: LoanAppUserFragment.Loan?): LoanInfo = VB_PARSER(loan)

        fun v3Mapper(loan: LoanAppUserFragment.Loan?): LoanInfo = Y7_PARSER(loan)
    }

    /**
     * guid and ref both read from id, name is the loan number, and date is createdAt rather than
     * updatedAt.
     */
    val guid: String
        get() = id.guid

    val ref: LoanKey
        get() = id

    val name: String
        get() = number

    val date: Date?
        get() = createdAt

    val milestones: List<LoanMilestone>?
        get() = loanMilestones

    // Newest first when sorted descending; undated loans sort as the epoch.
    val sortKey: Long
        get() = (updatedAt ?: createdAt)?.time ?: 0L

    /**
     * A null loan still yields a LoanInfo with empty id and number, amount 0.0, inactive, and null
     * dates and milestones.
     */
    object LoanInfoVbParser : Function1<LoanAppUserFragment.Loan?, LoanInfo> {
        override operator fun invoke(loan: LoanAppUserFragment.Loan?): LoanInfo {
            // The key type is always LoanType.LOAN. Each missing value on a present loan falls
            // back separately: guid and number to empty strings, amount to 0.0, active to false.
            // Milestones stay null when the list is absent; otherwise each entry is mapped from
            // its loanMilestoneFragment.
            return LoanInfo(
                id = LoanKey(LoanType.LOAN, loan?.guid ?: ""),
                property = LoanProperty.recordParser(loan?.loanProperty?.loanPropertyFragment),
                amount = loan?.loanAmount ?: 0.0,
                loanMilestones = loan?.loanMilestones?.map { LoanMilestone.fragmentMapper(it.loanMilestoneFragment) },
                updatedAt = loan?.updatedAt,
                createdAt = loan?.createdAt,
                active = loan?.active ?: false,
                number = loan?.loanNumber ?: ""
            )
        }
    }

    object LoanInfoParser: Function1<JSONObject, LoanInfo> {
        override operator fun invoke(it: JSONObject): LoanInfo {
            // Unlike the two fragment parsers, a missing "active" key defaults to true here. The
            // id is read from the "id" key by LoanKeys.parseKeyOrEmpty, with LoanType.LOAN as its
            // type.
            return LoanInfo(
                id = LoanKeys.parseKeyOrEmpty(it, LoanType.LOAN, "id"),
                property = LoanProperty.jsonParser(it.optJsonObjectOrEmpty("property")),
                amount = it.optJsonDouble("amount", 0.0),
                loanMilestones = it.optMappedListOrNull("loan_milestones", LoanMilestone.parser),
                updatedAt = it.optDate("updated_at"),
                createdAt = it.optDate("created_at"),
                active = it.optJsonBoolean("active", true),
                number = it.optStringOrDefault("loan_number", "")
            )
        }
    }

    /**
     * Same mapping as LoanInfoVbParser, for the loans of the v3 borrower response. Keep the two
     * in step.
     */
    object LoanInfoY7Parser : Function1<LoanAppUserFragment.Loan?, LoanInfo> {
        override fun invoke(loan: LoanAppUserFragment.Loan?): LoanInfo {
            return LoanInfo(
                id = LoanKey(LoanType.LOAN, loan?.guid ?: ""),
                property = LoanProperty.recordParser(loan?.loanProperty?.loanPropertyFragment),
                amount = loan?.loanAmount ?: 0.0,
                loanMilestones = loan?.loanMilestones?.map { LoanMilestone.fragmentMapper(it.loanMilestoneFragment) },
                updatedAt = loan?.updatedAt,
                createdAt = loan?.createdAt,
                active = loan?.active ?: false,
                number = loan?.loanNumber ?: ""
            )
        }
    }

    fun toMap(): Map<String, Any?> {
        // The "id" entry carries only id.guid, without the key type. The dates go in as Date
        // objects, not formatted strings. "loan_milestones" is null when loanMilestones is null.
        return mapOf(
            "id" to id.guid,
            "property" to property.toMap(),
            "amount" to amount,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_milestones" to loanMilestones?.map { it.toMap() },
            "active" to active,
            "loan_number" to number
        )
    }
}
