/*
 * Holds one voaFields record with its nested account report and derives the values other code
 * reads from it. The two report flags parse string fields with Kotlin's toBoolean, which is true
 * only for "true" in any letter case. A reportReady of "TRUE" makes isVoaAvailable true, while
 * "yes" or null makes it false, and a null reportApproved makes isReviewRequired true. voaAccounts
 * rebuilds the whole report in LoanAppDto's types on every read, and it is null when accountReport
 * is null.
 */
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
    /** The order's guid, as the review screen names it. */
    val orderGuid: String
        get() = guid

    /** A report is ready to be shown. */
    val isVoaAvailable: Boolean
        get() = reportReady.toBoolean()

    /** The ready report has not been approved yet. */
    val isReviewRequired: Boolean
        get() = !reportApproved.toBoolean()

    /** The account report in the shape the VOA account mapper reads (LoanAppDto's). */
    val voaAccounts: LoanAppDto.AccountReport?
        get() = accountReport?.let { report ->
            LoanAppDto.AccountReport(
                accounts = report.accounts?.map { account ->
                    LoanAppDto.AccountDto(
                        accountError = account.accountError?.let { LoanAppDto.AccountError(it) },
                        availableBalance = account.availableBalance,
                        balance = account.balance,
                        id = account.id,
                        institution = account.institution,
                        name = account.name,
                        nsfCount = account.nsfCount,
                        number = account.number,
                        owner = account.owner,
                        sixtyDayAverageBalance = account.sixtyDayAverageBalance,
                        transactions = account.transactions?.map {
                            // Only amount, date and description carry over. A null transaction or
                            // account list stays null rather than becoming empty.
                            LoanAppDto.TransactionRecord(amount = it.amount, date = it.date, description = it.description)
                        },
                        type = account.type,
                    )
                },
                errors = report.errors,
                status = report.status,
                voaType = report.voaType,
            )
        }

    /**
     * One transaction as the response gives it; date stays an unparsed string, unlike the parent's
     * Date fields.
     */
    data class Transaction(
        val amount: Double?,
        val date: String?,
        val description: String?
    )

    /**
     * Every field is nullable, id included, so an account object with none of its keys still
     * decodes.
     */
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

    /**
     * This voaType is a separate value from the parent's voaType, read from a different level of
     * the response, and nothing ties the two together.
     */
    data class AccountReport(
        val accounts: List<Account>?,
        val errors: String?,
        val status: String?,
        val voaType: String?
    )
}
