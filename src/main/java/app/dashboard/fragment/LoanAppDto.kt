/*
 * Holds a loan application's verification data as data classes: identity, refresh flags and
 * timestamps, and an optional AccountReport whose accounts each carry their own TransactionRecord
 * list. Only id and guid are non-null; every other field, nested ones included, may be null.
 * LoanAppDtoAdapter reads and writes this whole tree.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the voaFields selection.
 */
data class LoanAppDto(
    val id: String,
    val guid: String,
    val allowRefresh: Boolean?,
    val reportIsRefreshable: Boolean?,
    val accountReport: AccountReport?,
    val reportRefreshedAt: Date?,
    val reportReadyAt: Date?,
    val reportReady: String?,
    val reportApproved: String?,
    val voaType: String?
) {
    /**
     * Every transaction field may be null, and the amount(), date() and description() functions
     * below return the same values as the matching properties.
     */
    data class TransactionRecord(
        val amount: Double?,
        val date: String?,
        val description: String?
    ) {
        fun amount(): Double? = amount

        fun date(): String? = date

        fun description(): String? = description
    }

    data class AccountDto(
        val accountError: AccountError?,
        val availableBalance: Double?,
        val balance: Double?,
        val id: String?,
        val institution: String?,
        val name: String?,
        val nsfCount: Int?,
        val number: String?,
        val owner: String?,
        val sixtyDayAverageBalance: Double?,
        val transactions: List<TransactionRecord>?,
        val type: String?
    )

    /** The error an account reports, as the server names it. */
    data class AccountError(val rawValue: String)

    data class AccountReport(
        val accounts: List<AccountDto>?,
        val errors: String?,
        val status: String?,
        val voaType: String?
    )
}
