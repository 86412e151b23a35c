package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the voaFields selection.
 */
data class VoaFields(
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
    data class Transaction(
        val amount: Double?,
        val date: String?,
        val description: String?
    )

    data class Account(
        val accountError: String?,
        val availableBalance: Double?,
        val balance: Double?,
        val id: String?,
        val institution: String?,
        val name: String?,
        val nsfCount: Int?,
        val number: String?,
        val owner: String?,
        val sixtyDayAverageBalance: Double?,
        val transactions: List<Transaction>?,
        val type: String?
    )

    data class AccountReport(
        val accounts: List<Account>?,
        val errors: String?,
        val status: String?,
        val voaType: String?
    )
}
